package app.genealogy.layout;

import app.graph.Node;

/**
 * An ordered pair of nodes; two pairs are equal when they hold the same nodes in the same order.
 */
final class NodePair {
    private final Node first;
    private final Node second;

    NodePair(Node first, Node second) {
        this.first = first;
        this.second = second;
    }

    public boolean equals(Object o) {
        if (!(o instanceof NodePair)) {
            return false;
        }
        NodePair p = (NodePair) o;
        // Nodes are compared by identity. (a, b) does not equal (b, a).
        return p.first == first && p.second == second;
    }

    public int hashCode() {
        // Consistent with equals and order-sensitive. A null node makes this throw.
        return 31 * first.hashCode() + second.hashCode();
    }
}
