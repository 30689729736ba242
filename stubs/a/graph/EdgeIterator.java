// Stand-in for the outside library's edge cursor.
package a.graph;

/**
 * Stands in for the outside library's edge cursor.
 */
public interface EdgeIterator {
    void toFirst();

    boolean isValid();

    /**
     * The same check as {@link #isValid()}.
     */
    boolean hasCurrent();

    Edge current();

    void next();
}
