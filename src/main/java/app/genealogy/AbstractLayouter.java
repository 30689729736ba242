package app.genealogy;

/**
 * Base of the layouters: {@link #doLayout(Graph)} hands the graph to {@link #layoutGraph(Graph)}.
 */
public abstract class AbstractLayouter implements Layouter {
    private final LayoutSettings settings = new LayoutSettings();
    /**
     * Both flags are stored by their setters but never read in this class.
     */
    private boolean directed;
    private boolean compact;

    /**
     * Applies neither the settings nor the flags; everything depends on layoutGraph.
     */
    public void doLayout(Graph graph) {
        layoutGraph(graph);
    }

    /**
     * Computes the layout.
     */
    protected abstract void layoutGraph(Graph graph);

    /**
     * Accepts whether the own layout stage runs; this base class has none, so nothing changes.
     */
    public void setLayoutStageEnabled(boolean enabled) {
    }

    public LayoutSettings getSettings() {
        return settings;
    }

    public void setDirected(boolean directed) {
        this.directed = directed;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }
}
