package app.layout.seriesparallel;

import app.graph.Edge;

/**
 * This class defines a wrapper node instance,
 * used to create a node equivalent for edge layouting.
 */
class NodeWrapper {
    /**
     * The wrapped edge, kept so an edge can be stored where node-keyed entries are expected.
     */
    private final Edge edge;

    /**
     * Creates a new node wrapper instance.
     */
    public NodeWrapper(final Edge anEdge) {
        edge = anEdge;
    }

    /**
     * Returns the wrapped edge.
     */
    public Edge getEdge() {
        return edge;
    }
}
