/*
 * Keeps the nodes and edges of a layout in the order they were created, with a box per node, a
 * point list and labels per edge, and data maps by key. An edge's nodes must come from createNode
 * before createEdge is called, since the edge's first two points are read from their boxes.
 * getBounds folds every box and point into one rectangle.
 */
package diagram.layout;

import diagram.geom.Point;
import diagram.graph.DataMap;
import diagram.graph.Edge;
import diagram.graph.EdgeIterator;
import diagram.graph.Node;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * A graph whose nodes have boxes and whose edges have paths and labels. A new edge
 * runs straight from the center of its source to the center of its target.
 */
public class LayoutGraph extends edge.layout.LayoutGraph {
    private final List nodes = new ArrayList();
    private final List edges = new ArrayList();
    private final HashMap boxes = new HashMap();
    private final HashMap layouts = new HashMap();
    private final HashMap labels = new HashMap();
    private final HashMap maps = new HashMap();

    public Node createNode(double x, double y, double width, double height) {
        Node n = new Node();
        nodes.add(n);
        boxes.put(n, new NodeBox(x, y, width, height));
        return n;
    }

    public Edge createEdge(Node source, Node target) {
        Edge e = new Edge(source, target);
        edges.add(e);
        source.attach(e);
        if (target != source) {
            target.attach(e);
        }
        List points = new ArrayList();
        // A node made elsewhere has no box, so getNodeBox returns null here and this throws a
        // NullPointerException.
        points.add(new Point(getNodeBox(source).getCenterX(), getNodeBox(source).getCenterY()));
        points.add(new Point(getNodeBox(target).getCenterX(), getNodeBox(target).getCenterY()));
        NodeContext layout = new NodeContext();
        layout.setPoints(points);
        layouts.put(e, layout);
        return e;
    }

    public void addLabel(Edge e, EdgeLabel label) {
        List list = (List) labels.get(e);
        if (list == null) {
            list = new ArrayList();
            labels.put(e, list);
        }
        // Each label's index is its position in its edge's list: the first label added gets 0, the
        // second gets 1.
        label.index = list.size();
        list.add(label);
    }

    public List getNodes() {
        return nodes;
    }

    public EdgeIterator edgeIterator() {
        return new EdgeIterator(edges);
    }

    public NodeBox getNodeBox(Node n) {
        return (NodeBox) boxes.get(n);
    }

    public NodeContext getEdgeLayout(Edge e) {
        return (NodeContext) layouts.get(e);
    }

    public NodeContext getNodeContext(Edge e) {
        return getEdgeLayout(e);
    }

    public EdgeLabel[] getEdgeLabels(Object edge) {
        List list = (List) labels.get(edge);
        // An edge without labels yields an empty array; otherwise a new array in the order the
        // labels were added.
        return list == null ? new EdgeLabel[0] : (EdgeLabel[]) list.toArray(new EdgeLabel[list.size()]);
    }

    /**
     * Returns the map registered under the key, or null.
     */
    public DataMap getDataMap(Object key) {
        return (DataMap) maps.get(key);
    }

    public void setDataMap(Object key, DataMap map) {
        maps.put(key, map);
    }

    /**
     * Holds every node box and every edge point.
     */
    public Rectangle2D getBounds() {
        // Null until the first box or point, so the first one starts the union rather than the
        // origin.
        Rectangle2D r = null;
        for (Iterator it = nodes.iterator(); it.hasNext(); ) {
            NodeBox b = getNodeBox((Node) it.next());
            r = add(r, new Rectangle2D.Double(b.getX(), b.getY(), b.getWidth(), b.getHeight()));
        }
        for (Iterator it = edges.iterator(); it.hasNext(); ) {
            for (Iterator pit = getEdgeLayout((Edge) it.next()).getPoints().iterator(); pit.hasNext(); ) {
                Point p = (Point) pit.next();
                // A point counts as a rectangle of zero size, so it widens the union without
                // adding area.
                r = add(r, new Rectangle2D.Double(p.getX(), p.getY(), 0, 0));
            }
        }
        // With no nodes and no edges, the result is an empty rectangle at the origin.
        return r != null ? r : new Rectangle2D.Double();
    }

    private static Rectangle2D add(Rectangle2D r, Rectangle2D more) {
        if (r != null) {
            // union writes its result into more, so the rectangle passed in is returned, grown; on
            // the first call it is returned unchanged.
            Rectangle2D.union(r, more, more);
        }
        return more;
    }
}
