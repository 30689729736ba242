package app.layout;

import app.geom.Box;
import app.geom.Point;
import app.graph.Edge;
import app.graph.Graph;
import app.graph.Vertex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A graph with geometry: a box for each node and, for each edge, its two end points and its
 * bends. End points are kept relative to the center of their node, so they move with it.
 */
public class LayoutGraph extends Graph {
    private final Map boxes = new HashMap();
    private final Map sourceOffsets = new HashMap();
    private final Map targetOffsets = new HashMap();
    private final Map paths = new HashMap();

    /**
     * Returns the box of the node; changing it moves or resizes the node.
     */
    public Box getBox(Vertex node) {
        return getBounds(node);
    }

    /**
     * Returns the same rectangle as {@link #getBox(Vertex)}.
     */
    public Bounds getBounds(Vertex node) {
        // Boxes are made lazily. A node not yet sized or placed gets an empty box at 0, 0, and
        // that box is stored so later changes stick.
        Bounds b = (Bounds) boxes.get(node);
        if (b == null) {
            b = new Bounds(0, 0, 0, 0);
            boxes.put(node, b);
        }
        return b;
    }

    public void setSize(Vertex node, double width, double height) {
        // Resizing moves the center of the node, and with it the end points of its edges, since
        // those are kept relative to the center.
        Box b = getBox(node);
        b.width = width;
        b.height = height;
    }

    public void setLocation(Vertex node, double x, double y) {
        Box b = getBox(node);
        b.x = x;
        b.y = y;
    }

    public Point getCenter(Vertex node) {
        Box b = getBox(node);
        // For example, a box at 10, 20 with size 40 by 30 has its center at 30, 35.
        return new Point(b.x + b.width / 2, b.y + b.height / 2);
    }

    public double getCenterY(Vertex node) {
        return getCenter(node).getY();
    }

    /**
     * Returns the absolute source point of the edge; the center of its source by default.
     */
    public Point getSourcePoint(Edge e) {
        // With no stored offset the offset counts as zero, so the point is the node's center.
        return absolute(e.getSource(), (Point) sourceOffsets.get(e));
    }

    public Point getTargetPoint(Edge e) {
        return absolute(e.getTarget(), (Point) targetOffsets.get(e));
    }

    /**
     * Sets the source point of the edge, given in absolute coordinates.
     */
    public void setSourcePoint(Edge e, Point p) {
        // The point is stored relative to the node's center at the time of the call, so moving the
        // node later moves the point as well.
        sourceOffsets.put(e, relative(e.getSource(), p));
    }

    public void setTargetPoint(Edge e, Point p) {
        targetOffsets.put(e, relative(e.getTarget(), p));
    }

    /**
     * Returns the bends of the edge from source to target, a list of {@link Point}s.
     */
    public List getPath(Edge e) {
        List path = (List) paths.get(e);
        // With no path set, this returns a fresh empty list that is not stored. Adding to that
        // list keeps no bends, so use setPath instead.
        return path == null ? new ArrayList() : path;
    }

    public void setPath(Edge e, List bends) {
        // Copies the list, so later changes to the caller's list leave the path as it is.
        paths.put(e, new ArrayList(bends));
    }

    private Point absolute(Vertex node, Point offset) {
        Point c = getCenter(node);
        return offset == null ? c : new Point(c.getX() + offset.getX(), c.getY() + offset.getY());
    }

    private Point relative(Vertex node, Point p) {
        Point c = getCenter(node);
        return new Point(p.getX() - c.getX(), p.getY() - c.getY());
    }
}
