package edge.routing;

import diagram.graph.Node;

/**
 * Key of a route shared by all edges bound to it: the two nodes it runs between.
 */
public class LayoutKey {
    final Node source;
    final Node target;

    public LayoutKey(Node source, Node target) {
        this.source = source;
        this.target = target;
    }

    public boolean equals(Object o) {
        if (!(o instanceof LayoutKey)) {
            return false;
        }
        LayoutKey k = (LayoutKey) o;
        // Nodes compare by identity, matching the identity hash below; A to B and B to A are
        // different keys.
        return source == k.source && target == k.target;
    }

    public int hashCode() {
        return 31 * System.identityHashCode(source) + System.identityHashCode(target);
    }
}
