/*
 * Groups segments into one drawable that paints them in insertion order, so later ones land on
 * top.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * Segments drawn one after another.
 */
class SegmentList extends Segment {
	final ArrayList segments = new ArrayList();

	void add(Segment segment) {
		segments.add(segment);
	}

	public void paint(Graphics2D g) {
		for (int i = 0; i < segments.size(); i++) {
			((Segment) segments.get(i)).paint(g);
		}
	}

	public Rectangle getBounds() {
		Rectangle bounds = null;
		for (int i = 0; i < segments.size(); i++) {
			Rectangle r = ((Segment) segments.get(i)).getBounds();
			bounds = bounds == null ? r : bounds.union(r);
		}
		// An empty list gives an empty rectangle, not null; (0,0,2,2) and (4,4,1,1) unite to
		// (0,0,5,5).
		return bounds == null ? new Rectangle() : bounds;
	}
}
