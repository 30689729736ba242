// Stand-in for the outside library's edge.
package a.graph;

/**
 * Stands in for the outside library's directed edge. Its owner is null while it is detached.
 */
public class Edge {
    final Vertex source;
    final Vertex target;
    Node owner;
    private boolean excluded;

    Edge(Vertex source, Vertex target) {
        this.source = source;
        this.target = target;
    }

    public Vertex source() {
        return source;
    }

    public Vertex target() {
        return target;
    }

    public Node getOwner() {
        return owner;
    }

    public boolean isExcluded() {
        return excluded;
    }

    public void setExcluded(boolean excluded) {
        this.excluded = excluded;
    }
}
