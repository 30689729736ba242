package app.graph;

/**
 * Walks over the edges at a vertex. As a {@link NodeCursor} it gives the other end of each edge,
 * so the in-edges of a node walk its predecessors and the out-edges its successors.
 */
public interface EdgeIterator extends EdgeCursor, NodeCursor {
    boolean isValid();

    boolean hasNext();

    Edge current();

    void advance();
}
