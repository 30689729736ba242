package app.graph;

/**
 * A node of a {@link Graph}: a {@link Vertex} with the cursor names of the layout code.
 * {@link #inEdges()} walks its predecessors and {@link #outEdges()} its successors.
 */
public class Node extends Vertex {
    /**
     * Only code in app.graph can construct nodes; the reader gets them from Graph.createNode().
     */
    Node(Graph graph) {
        super(graph);
    }

    /**
     * Returns the same graph as getGraph().
     */
    public Graph graph() {
        return graph;
    }

    /**
     * Returns the out-edges.
     */
    public EdgeCursor edges() {
        return outEdges();
    }

    public EdgeCursor incomingEdges() {
        return inEdges();
    }

    /**
     * Returns the source end points of the out-edges, as the graph keeps them.
     */
    public Object sourcePorts() {
        return graph.sourcePorts(this);
    }

    /**
     * Returns the target end points of the in-edges, as the graph keeps them.
     */
    public Object targetPorts() {
        return graph.targetPorts(this);
    }
}
