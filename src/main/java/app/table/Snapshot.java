package app.table;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * An image of a render source taken over a rectangle.
 */
class Snapshot {
	final RenderSource source;
	final BufferedImage image;
	final Rectangle rect;

	/**
	 * rect is the area of the source that the image covers.
	 */
	Snapshot(RenderSource source, BufferedImage image, Rectangle rect) {
		this.source = source;
		this.image = image;
		this.rect = rect;
	}
}
