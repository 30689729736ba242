package app.graph;

import app.util.Maps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A directed graph with data providers registered by key. Hidden nodes and edges leave the
 * graph until they are unhidden; the visible ones are indexed densely from 0.
 */
public class Graph {
    /**
     * Each visible node's index equals its position in this list.
     */
    private final ArrayList nodes = new ArrayList();
    private final ArrayList edges = new ArrayList();
    private final Map providers = new HashMap();

    public Node createNode() {
        Node n = new Node(this);
        n.index = nodes.size();
        nodes.add(n);
        return n;
    }

    public Edge createEdge(Node source, Node target) {
        Edge e = new Edge(this, source, target);
        // Creating an edge adds it at once, through the same path as unhiding.
        unhide(e);
        return e;
    }

    /**
     * Removes the node and its edges.
     */
    public void removeNode(Node n) {
        hide(n);
        // After removal the node no longer refers to this graph.
        n.graph = null;
    }

    public void removeEdge(Edge e) {
        hide(e);
        e.graph = null;
    }

    /**
     * Takes the node and its edges out of the graph.
     */
    public void hide(Node n) {
        // Each hide takes the edge out of n.in and n.out, so get(0) moves on until both are empty.
        while (!n.in.isEmpty()) {
            hide((Edge) n.in.get(0));
        }
        while (!n.out.isEmpty()) {
            hide((Edge) n.out.get(0));
        }
        // Hiding renumbers every later node, so stored indices change.
        if (nodes.remove(n)) {
            reindex(nodes);
        }
    }

    public void unhide(Node n) {
        // The node comes back last, with a new index. Its edges stay hidden.
        if (!nodes.contains(n)) {
            n.index = nodes.size();
            nodes.add(n);
        }
    }

    public void hide(Edge e) {
        // The edge is taken off both ends even when it is not in the edge list.
        e.source.out.remove(e);
        e.target.in.remove(e);
        if (edges.remove(e)) {
            reindex(edges);
        }
    }

    /**
     * Puts a hidden edge back; both ends must be in the graph.
     */
    public void unhide(Edge e) {
        // Unhiding an edge twice does nothing. Its ends are not checked.
        if (!edges.contains(e)) {
            e.index = edges.size();
            edges.add(e);
            e.source.out.add(e);
            e.target.in.add(e);
        }
    }

    private static void reindex(ArrayList list) {
        for (int i = 0; i < list.size(); i++) {
            Object o = list.get(i);
            if (o instanceof Vertex) {
                ((Vertex) o).index = i;
            } else {
                ((Edge) o).index = i;
            }
        }
    }

    public boolean contains(Node n) {
        // This is a linear search of the visible nodes.
        return nodes.contains(n);
    }

    public int nodeCount() {
        return nodes.size();
    }

    public int edgeCount() {
        return edges.size();
    }

    public Node getNode(int index) {
        return (Node) nodes.get(index);
    }

    public Edge getEdge(int index) {
        return (Edge) edges.get(index);
    }

    public NodeCursor nodes() {
        return new VertexList(nodes.iterator()).cursor();
    }

    public EdgeIterator edges() {
        return new ListCursor(edges, null);
    }

    /**
     * Returns the provider registered under the key, or null.
     */
    public DataProvider getDataProvider(Object key) {
        // Null is returned when nothing is registered under the key.
        return (DataProvider) providers.get(key);
    }

    public void setDataProvider(Object key, DataProvider provider) {
        // This replaces any provider already registered under the same key.
        providers.put(key, provider);
    }

    public void removeDataProvider(Object key) {
        providers.remove(key);
    }

    public NodeMap createNodeMap() {
        return Maps.createNodeMap();
    }

    public EdgeMap createEdgeMap() {
        return Maps.createEdgeMap();
    }

    /**
     * Returns the source end points of the node's out-edges; a plain graph keeps none.
     */
    public Object sourcePorts(Node n) {
        return null;
    }

    /**
     * Returns the target end points of the node's in-edges; a plain graph keeps none.
     */
    public Object targetPorts(Node n) {
        return null;
    }

    public void disposeNodeMap(NodeMap map) {
    }

    public void disposeEdgeMap(EdgeMap map) {
    }
}
