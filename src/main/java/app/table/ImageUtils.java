/*
 * Static helpers for producing images from drawable content. renderToImage paints a RenderSource
 * into a new translucent screen-compatible image whose origin is the source rectangle's corner,
 * and the snapshot methods wrap such images in Snapshot objects. filterImage applies a ConvolveOp
 * and falls back to a plain copy. The traverse methods walk the edges of a RouteEngine's structure
 * and pass each edge's diagram item to a PulseListener. UNIT_SCALE is 1.0, so every scaling step
 * leaves sizes and coordinates as they are.
 */
package app.table;

import app.util.Handler;

import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ConvolveOp;
import java.awt.image.ImagingOpException;

final class ImageUtils {

    /**
     * Private constructor; the class offers only static members.
     */
    private ImageUtils() {
        super();
    }

    static BufferedImage filterImage(ConvolveOp op,
                                     BufferedImage source,
                                     BufferedImage target) {
        try {
            return op.filter(source, target);
        } catch (ImagingOpException e) {
            // When the convolution throws ImagingOpException, the source is copied without the
            // filter, so the caller still gets an image back.
            return copyImageFallback(source, target);
        }
    }

    private static BufferedImage copyImageFallback(BufferedImage source,
                                                   BufferedImage target) {
        // A null target gets a new image built from the source's colour model, width, height and
        // premultiplication flag.
        if (target == null) {
            ColorModel cm = source.getColorModel();
            target = new BufferedImage(cm, cm.createCompatibleWritableRaster(source.getWidth(),
                            source.getHeight()),
                    cm.isAlphaPremultiplied(),
                    null);
        }
        Graphics2D g2d = target.createGraphics();
        try {
            g2d.drawImage(source, 0, 0, null);
        } finally {
            // Disposed in finally, so the graphics context is released even if drawing throws.
            g2d.dispose();
        }
        return target;
    }

    static final double UNIT_SCALE = 1.0;
    static final Handler DEFAULT_HANDLER = new NullHandler();

    private static void visitNodes(RouteEngine routeEngine,
                                   PulseListener listener) {
        DiagramGraph diagram = routeEngine.getGraph();
        app.graph.EdgeIterator edgeIterator = routeEngine.getStructure().edgeIterator();
        while (edgeIterator.hasNext()) {
            // Edges come from getStructure(), but each is mapped to its item through getGraph().
            // With RouteEngine.debug set, the walk stops after the first edge.
            listener.onNode(diagram.itemFor(edgeIterator.current()));

            edgeIterator.advance();
            if (RouteEngine.debug) {
                break;
            }
        }
    }

    private static void visitLeaves(RouteEngine routeEngine,
                                    PulseListener listener) {
        DiagramGraph diagram = routeEngine.getGraph();
        app.graph.EdgeIterator edgeIterator = routeEngine.getStructure().edgeIterator();
        while (edgeIterator.hasNext()) {
            // Same walk as visitNodes, but each item is reported through onLeaf.
            listener.onLeaf(diagram.itemFor(edgeIterator.current()));

            edgeIterator.advance();
            if (RouteEngine.debug) {
                break;
            }
        }
    }

    static BufferedImage createScreenImage(Rectangle r) {
        double scale = UNIT_SCALE;
        // Scales the caller's rectangle in place, and the compound assignment truncates back to
        // int. With UNIT_SCALE at 1.0, a 200x100 rectangle stays 200x100.
        r.width *= scale;
        r.height *= scale;
        GraphicsConfiguration gc = GraphicsEnvironment.getLocalGraphicsEnvironment()
                .getDefaultScreenDevice().getDefaultConfiguration();
        // TRANSLUCENT gives the image an alpha channel, so areas left unpainted can stay
        // transparent.
        return gc.createCompatibleImage(r.width, r.height, Transparency.TRANSLUCENT);
    }

    static BufferedImage renderToImage(RenderSource source,
                                       Rectangle sourceRect,
                                       RenderOptions options) {
        BufferedImage bufferedImage = createScreenImage(sourceRect);
        Graphics2D g2d = bufferedImage.createGraphics();
        try {
            // Text and shape antialiasing are switched on; the options' own hints are added to them.
            g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            if (options != null && options.hasHints()) {
                g2d.addRenderingHints(options.getHints());
            }
            double scale = UNIT_SCALE;
            g2d.scale(scale, scale);
            // Shifts drawing so the rectangle's top-left corner maps to image pixel (0, 0). With a
            // rectangle at (50, 30), a shape at (60, 40) lands at (10, 10).
            g2d.translate(-sourceRect.x, -sourceRect.y);

            source.paint(g2d);
        } finally {
            g2d.dispose();
        }
        return bufferedImage;
    }

    static Snapshot createSnapshot(RenderSource source,
                                   Rectangle sourceRect) {
        // Only allocates the image; unlike createRenderedSnapshot, nothing is painted into it
        // here.
        BufferedImage bi = createScreenImage(sourceRect);
        return new Snapshot(source, bi, sourceRect);
    }

    static Snapshot createRenderedSnapshot(RenderSource source,
                                           Rectangle sourceRect,
                                           RenderOptions options) {
        BufferedImage snapshotImage = renderToImage(source, sourceRect, options);
        return new Snapshot(source, snapshotImage, sourceRect);
    }

    static RenderSource asRenderable(Drawable drawable) {
        // A Drawable that already implements RenderSource is returned as is; any other Drawable is
        // wrapped in a RenderAdapter.
        if (drawable instanceof RenderSource) {
            return (RenderSource) drawable;
        }

        return new RenderAdapter(drawable);
    }

    static void traverseNodes(RouteEngine routeEngine, PulseListener listener) {
        visitNodes(routeEngine, listener);
    }

    static void traverseLeaves(RouteEngine routeEngine, PulseListener listener) {
        visitLeaves(routeEngine, listener);
    }
}
