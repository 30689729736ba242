package app.graph;

/**
 * Walks over nodes.
 */
public interface NodeCursor {
    /**
     * True while the cursor stands on a node; check it before node().
     */
    boolean ok();

    void next();

    Node node();

    int size();
}
