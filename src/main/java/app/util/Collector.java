package app.util;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeCursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hides nodes and edges of a graph at once and brings them back on {@link #close()}, in the
 * order the graph had when the collector was made.
 */
public class Collector {
    private final Graph graph;
    private final Map nodeOrder = new HashMap();
    private final Map edgeOrder = new HashMap();
    private final ArrayList nodes = new ArrayList();
    private final ArrayList edges = new ArrayList();

    public Collector(Graph graph) {
        this.graph = graph;
        // Records each node's position at creation; for example, the third node gets 2.
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            nodeOrder.put(nc.node(), Integer.valueOf(nodeOrder.size()));
        }
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            edgeOrder.put(ec.edge(), Integer.valueOf(edgeOrder.size()));
        }
    }

    /**
     * Hides the node with its edges.
     */
    public void add(Node n) {
        // The edges are taken before the node is hidden, so close() can bring them back too.
        for (EdgeCursor ec = n.allEdges(); ec.ok(); ec.next()) {
            edges.add(ec.edge());
        }
        graph.hide(n);
        nodes.add(n);
    }

    public void addEdge(Edge e) {
        graph.hide(e);
        edges.add(e);
    }

    /**
     * Unhides what this collector hid (an edge waits while one of its ends is hidden) and
     * restores the former order. Calling it again does no harm.
     */
    public void close() {
        for (int i = 0; i < nodes.size(); i++) {
            graph.unhide((Node) nodes.get(i));
        }
        nodes.clear();
        for (int i = 0; i < edges.size(); i++) {
            Edge e = (Edge) edges.get(i);
            // An edge with an end still hidden stays in the list for a later close().
            if (graph.contains(e.source()) && graph.contains(e.target())) {
                graph.unhide(e);
                // The decrement keeps the index on the element that slid into the removed slot.
                edges.remove(i--);
            }
        }
        ArrayList visibleNodes = new ArrayList();
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            visibleNodes.add(nc.node());
        }
        ArrayList visibleEdges = new ArrayList();
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            visibleEdges.add(ec.edge());
        }
        ArrayList sortedNodes = sorted(visibleNodes, nodeOrder);
        ArrayList sortedEdges = sorted(visibleEdges, edgeOrder);
        // Nothing is reordered when both orders already match.
        if (sortedNodes.equals(visibleNodes) && sortedEdges.equals(visibleEdges)) {
            return;
        }
        // All visible edges are hidden first, so no edge is left on a node while the nodes are put
        // back, and the edges return in sorted order.
        for (int i = 0; i < visibleEdges.size(); i++) {
            graph.hide((Edge) visibleEdges.get(i));
        }
        // The whole node set is hidden and then unhidden in sorted order, but only when the node
        // order is off.
        if (!sortedNodes.equals(visibleNodes)) {
            for (int i = 0; i < visibleNodes.size(); i++) {
                graph.hide((Node) visibleNodes.get(i));
            }
            for (int i = 0; i < sortedNodes.size(); i++) {
                graph.unhide((Node) sortedNodes.get(i));
            }
        }
        for (int i = 0; i < sortedEdges.size(); i++) {
            graph.unhide((Edge) sortedEdges.get(i));
        }
    }

    /*
     * Sorts by the former position; items made later keep their order behind the others.
     */
    private static ArrayList sorted(List items, final Map order) {
        ArrayList list = new ArrayList(items);
        Collections.sort(list, new Comparator() {
            public int compare(Object a, Object b) {
                return Integer.compare(rank(a), rank(b));
            }

            private int rank(Object o) {
                Integer i = (Integer) order.get(o);
                // Items unknown at creation rank last, and the stable sort keeps their current
                // order among themselves.
                return i == null ? Integer.MAX_VALUE : i.intValue();
            }
        });
        return list;
    }
}
