// Stand-in for the host's item visual: the box of a node, also used as the item of an edge.
package app.table;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A colored box with an enabled flag and a context.
 */
public class RouteEngine implements PaintTarget {
    /** Obfuscator guard; stays false. */
    public static boolean debug;
    /** Obfuscator guard; stays false. */
    public static boolean altMode;
    private double x;
    private double y;
    private double width;
    private double height;
    private Color color = Color.lightGray;
    private boolean enabled = true;
    private final EngineContext context = new EngineContext();
    /** The graph that holds this item, or null. */
    DiagramGraph graph;

    public RouteEngine(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public double getCenterX() {
        return x + width / 2;
    }

    public double getCenterY() {
        return y + height / 2;
    }

    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public boolean contains(double px, double py) {
        return px >= x && px <= x + width && py >= y && py <= y + height;
    }

    /**
     * Finds where the segment from an inner to an outer point leaves the box.
     */
    public boolean findIntersection(double ix, double iy, double ox, double oy, Point2D result) {
        if (!contains(ix, iy) || contains(ox, oy)) {
            return false;
        }
        double lo = 0;
        double hi = 1;
        for (int i = 0; i < 40; i++) {
            double m = (lo + hi) / 2;
            if (contains(ix + (ox - ix) * m, iy + (oy - iy) * m)) {
                lo = m;
            } else {
                hi = m;
            }
        }
        result.setLocation(ix + (ox - ix) * lo, iy + (oy - iy) * lo);
        return true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public EngineContext getContext() {
        return context;
    }

    public RouteEngine createCopy() {
        RouteEngine copy = new RouteEngine(x, y, width, height);
        copy.color = color;
        copy.enabled = enabled;
        return copy;
    }

    public DiagramGraph getGraph() {
        return graph;
    }

    /**
     * The graph whose edges are walked for this item: the one that holds it.
     */
    public DiagramGraph getStructure() {
        return graph;
    }

    public void paint(Graphics2D g) {
        g.setColor(color);
        g.fill(new Rectangle2D.Double(x, y, width, height));
    }

    public void paintOverlay(Graphics2D g) {
        g.setColor(Color.black);
        g.draw(new Rectangle2D.Double(x, y, width, height));
    }
}
