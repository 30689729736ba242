package app.genealogy;

import app.geom.Box;
import app.geom.Vec;
import app.graph.DataMap;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A graph with a layout: every node has a box, and each end of an edge is an offset from the
 * centre of its node (y grows downwards).
 */
public class Graph extends app.graph.Graph {
    private static final Vec CENTER = new Vec(0, 0);
    private final Map boxes = new HashMap();
    private final Map sourcePoints = new HashMap();
    private final Map targetPoints = new HashMap();

    /**
     * Returns the box of the node; a new node is 30 by 30 at (0, 0).
     */
    public Box nodeLayout(Node n) {
        // The box is created on first use and stored. The returned Box is the live layout:
        // changing its fields moves the node, as Runner does.
        Box box = (Box) boxes.get(n);
        if (box == null) {
            box = new Box(0, 0, 30, 30);
            boxes.put(n, box);
        }
        return box;
    }

    public void removeNode(Node n) {
        super.removeNode(n);
        boxes.remove(n);
    }

    /**
     * An edge without a set point gets the shared CENTER instance, which means the node centre.
     */
    public Vec getSourcePoint(Edge e) {
        Vec p = (Vec) sourcePoints.get(e);
        return p == null ? CENTER : p;
    }

    public Vec getTargetPoint(Edge e) {
        Vec p = (Vec) targetPoints.get(e);
        return p == null ? CENTER : p;
    }

    public void setSourcePoint(Edge e, Vec p) {
        sourcePoints.put(e, p);
    }

    public void setTargetPoint(Edge e, Vec p) {
        targetPoints.put(e, p);
    }

    /**
     * Returns the map registered under the key, or null.
     */
    public DataMap getDataProvider(Object key) {
        // A provider registered under the key that is not a DataMap makes this cast throw.
        return (DataMap) super.getDataProvider(key);
    }

    /**
     * The list has one entry per edge, in cursor order, and CENTER for each edge with no set
     * point.
     */
    public Object sourcePorts(Node n) {
        ArrayList points = new ArrayList();
        for (EdgeCursor ec = n.edges(); ec.ok(); ec.next()) {
            points.add(getSourcePoint(ec.edge()));
        }
        return points;
    }

    public Object targetPorts(Node n) {
        ArrayList points = new ArrayList();
        for (EdgeCursor ec = n.incomingEdges(); ec.ok(); ec.next()) {
            points.add(getTargetPoint(ec.edge()));
        }
        return points;
    }
}
