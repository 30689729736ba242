/*
 * Paints a stored GeneralPath as a filled shape with an outline, and reports the path's integer
 * bounding rectangle.
 */
package app.table;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;

/**
 * A path filled with one color and outlined with another.
 */
class PathSegment extends Segment {
	final GeneralPath path;
	final Color fill;
	final Color outline;

	PathSegment(GeneralPath path, Color fill, Color outline) {
		this.path = path;
		this.fill = fill;
		this.outline = outline;
	}

	/**
	 * Fills before drawing so the outline lies on top of the fill; the graphics color stays set to
	 * the outline afterwards.
	 */
	public void paint(Graphics2D g) {
		g.setColor(fill);
		g.fill(path);
		g.setColor(outline);
		g.draw(path);
	}

	public Rectangle getBounds() {
		return path.getBounds();
	}
}
