/*
 * Extends node cursors with hasNext, current and advance for walking vertices.
 */
package app.graph;

/**
 * Walks over vertices.
 */
public interface VertexCursor extends NodeCursor {
    boolean hasNext();

    Vertex current();

    void advance();
}
