/*
 * Tests ImageUtils rendering a drawable into an image for a given area, with and without render
 * options, and a diagram canvas that paints each edge with its own route engine.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.graph.Node;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.Collections;
import org.junit.Test;

public class RenderingTest {
	/** Needs a screen device: run under Xvfb. */
	@Test
	public void rendersDrawableToImage() {
		Drawable square = new Drawable() {
			public void paint(Graphics2D g) {
				g.setColor(Color.blue);
				g.fillRect(15, 15, 10, 10);
			}

			public Rectangle getBounds() {
				return new Rectangle(15, 15, 10, 10);
			}
		};
		// The area (10,10,20,20) becomes a 20 x 20 image with its origin at world (10,10). The
		// square at 15..25 therefore lands at pixels 5..15, so pixel (10,10) is blue and pixel
		// (1,1) is left untouched.
		BufferedImage image = ImageUtils.renderToImage(ImageUtils.asRenderable(square), new Rectangle(10, 10, 20, 20), null);
		assertEquals(20, image.getWidth());
		assertEquals(Color.blue.getRGB(), image.getRGB(10, 10));
		// Shifting right by 24 keeps only the alpha byte, and 0 means the pixel outside the square
		// stays fully transparent.
		assertEquals(0, image.getRGB(1, 1) >>> 24);
	}

	/** A disc rendered with a quality hint still has antialiased (part-covered) edge pixels. */
	@Test
	public void optionHintsKeepAntialiasing() {
		Drawable disc = new Drawable() {
			public void paint(Graphics2D g) {
				g.fillOval(0, 0, 20, 20);
			}

			public Rectangle getBounds() {
				return new Rectangle(0, 0, 20, 20);
			}
		};
		// Only the KEY_RENDERING hint is given. The check below shows that antialiasing is still
		// applied alongside it.
		RenderOptions options = new RenderOptions(Collections.singletonMap(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY));
		BufferedImage image = ImageUtils.renderToImage(ImageUtils.asRenderable(disc), new Rectangle(0, 0, 20, 20), options);
		boolean partial = false;
		for (int x = 0; x < 20; x++) {
			// Row 3 crosses the disc's curved edge near both sides, where antialiasing gives alpha
			// values strictly between 0 and 255.
			int alpha = image.getRGB(x, 3) >>> 24;
			partial |= alpha > 0 && alpha < 255;
		}
		assertTrue(partial);
	}

	@Test
	public void canvasPaintsEveryEdgeItem() {
		DiagramCanvas canvas = new DiagramCanvas();
		Node a = canvas.createNode();
		Node b = canvas.createNode();
		RouteEngine first = new RouteEngine(0, 0, 5, 5);
		RouteEngine second = new RouteEngine(10, 0, 5, 5);
		// first keeps its default color, which the light gray pixel at (2,2) inside its 5 x 5 box
		// reveals. second is set to blue.
		second.setColor(Color.blue);
		canvas.setRouteEngine(canvas.createEdge(a, b), first);
		canvas.setRouteEngine(canvas.createEdge(b, a), second);
		BufferedImage image = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
		canvas.paint(image.createGraphics());
		assertEquals(Color.lightGray.getRGB(), image.getRGB(2, 2));
		// Pixel (12,2) lies in second's box at x 10..15, so the second edge is painted too, not
		// just the first.
		assertEquals(Color.blue.getRGB(), image.getRGB(12, 2));
	}
}
