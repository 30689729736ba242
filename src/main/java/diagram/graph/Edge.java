/*
 * Holds the two end nodes of an edge and derives its kind from them.
 */
package diagram.graph;

/**
 * A directed edge between two nodes.
 */
public class Edge extends edge.base.Edge {
    private final Node source;
    private final Node target;

    public Edge(Node source, Node target) {
        this.source = source;
        this.target = target;
    }

    public Node getSource() {
        return source;
    }

    public Node getTarget() {
        return target;
    }

    public int getKind() {
        // The nodes are compared by reference, so only the same node object at both ends gives
        // SELF_LOOP.
        return source == target ? SELF_LOOP : PLAIN;
    }
}
