package app.genealogy;

/**
 * Computes a layout of a graph.
 */
public interface Layouter {
    /**
     * Returns whether this layouter can lay out the graph.
     */
    boolean canLayout(Graph graph);

    /**
     * Lays out the graph.
     */
    void doLayout(Graph graph);
}
