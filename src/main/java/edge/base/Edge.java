package edge.base;

/**
 * An edge as the router keys it: it only tells its kind.
 */
public abstract class Edge {
    /** Kind of an edge between two different nodes. */
    public static final int PLAIN = 0;
    /** Kind of an edge that starts and ends at the same node. */
    public static final int SELF_LOOP = 1;

    /**
     * diagram.graph.Edge returns SELF_LOOP when source and target are the same node, and PLAIN
     * otherwise.
     */
    public abstract int getKind();
}
