package app.genealogy;

/**
 * A layouter that passes the work on to another one.
 */
public class DelegatingLayouter implements Layouter {
    private final Layouter delegate;

    /**
     * A null delegate is accepted here and fails only at the first canLayout or doLayout call.
     */
    public DelegatingLayouter(Layouter delegate) {
        this.delegate = delegate;
    }

    public Layouter getDelegate() {
        return delegate;
    }

    public boolean canLayout(Graph graph) {
        return delegate.canLayout(graph);
    }

    public void doLayout(Graph graph) {
        delegate.doLayout(graph);
    }
}
