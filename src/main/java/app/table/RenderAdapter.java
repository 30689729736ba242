/*
 * Wraps a Drawable as a RenderSource: painting and bounds go straight to the drawable, and the
 * overlay pass draws nothing.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Renders a drawable that has no overlay.
 */
class RenderAdapter implements RenderSource {
	private final Drawable drawable;

	RenderAdapter(Drawable drawable) {
		this.drawable = drawable;
	}

	public void paint(Graphics2D g) {
		drawable.paint(g);
	}

	public void paintOverlay(Graphics2D g) {
	}

	public Rectangle getBounds() {
		return drawable.getBounds();
	}
}
