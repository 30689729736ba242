package app.graph;

/**
 * A directed edge of a {@link Graph}.
 */
public class Edge {
    Graph graph;
    /**
     * The edge's position among the visible edges. Graph resets it whenever an earlier edge is
     * hidden.
     */
    int index;
    final Node source;
    final Node target;

    Edge(Graph graph, Node source, Node target) {
        this.graph = graph;
        this.source = source;
        this.target = target;
    }

    /**
     * For edge subclasses of other packages: an edge of the source's graph, not yet added to it.
     */
    protected Edge(Node source, Node target) {
        // The edge is not added to the graph here. Graph.unhide(Edge) adds it.
        this(source.graph(), source, target);
    }

    public int index() {
        return index;
    }

    public Graph getGraph() {
        return graph;
    }

    public Node source() {
        return source;
    }

    public Node target() {
        return target;
    }

    public Vertex getSource() {
        return source;
    }

    public Vertex getTarget() {
        return target;
    }

    /**
     * Returns the end of this edge that is not the given one.
     */
    public Vertex opposite(Vertex v) {
        // For a self-loop this returns the same node. For a vertex not on the edge it returns the
        // source.
        return v == source ? target : source;
    }
}
