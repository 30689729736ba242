// Stand-in for the outside library's vertex cursor.
package a.graph;

/**
 * Stands in for the outside library's vertex cursor.
 */
public interface VertexIterator {
    boolean isValid();

    Vertex current();

    void next();
}
