/*
 * Value pair of two routed edges, used where pairs must compare by content. Equality and hash
 * depend only on left and right, in that order, so (a,b) and (b,a) differ, and the outer router
 * reference is ignored by both.
 */
package edge.routing;

final class EdgePair {
    final RoutedEdge left;
    final RoutedEdge right;
    private final EdgeRouter outer;

    public EdgePair(EdgeRouter outer, RoutedEdge left, RoutedEdge right) {
        this.outer= outer;
        this.left= left;
        this.right= right;
    }

    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;

        final EdgePair p1= (EdgePair) o;

        return left.equals(p1.left) && right.equals(p1.right);
    }

    public int hashCode() {
        int result;
        result = left.hashCode();
        result = 31 * result + right.hashCode();
        return result;
    }
}
