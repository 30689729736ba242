package app.graph;

/**
 * A cursor over selected items.
 */
public interface Selection {
    /**
     * Whether the cursor still stands on an item.
     */
    boolean hasCurrent();
}
