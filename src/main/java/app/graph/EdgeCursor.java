package app.graph;

/**
 * Walks over edges.
 */
public interface EdgeCursor {
    /**
     * Callers loop while ok() holds, reading edge() and then calling next().
     */
    boolean ok();

    void next();

    Edge edge();
}
