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
    private final Edge node;

    /**
     * Creates a new node wrapper instance.
     */
    public NodeWrapper(final Edge aNode) {
        node = aNode;
    }

    /**
     * Returns the wrapped edge.
     */
    public Edge getNode() {
        return node;
    }
}
