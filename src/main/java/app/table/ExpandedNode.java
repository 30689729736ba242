package app.table;

import a.graph.Vertex;

/**
 * A frame of a {@link RouteSearch}: a vertex whose successors are being walked.
 */
final class ExpandedNode implements Advancer {
    private final RouteSearch search;
    private final Vertex vertex;
    private Advancer step;

    ExpandedNode(RouteSearch search, Vertex vertex) {
        this.search = search;
        this.vertex = vertex;
    }

    /**
     * Whether the vertex has no successors to walk.
     */
    boolean isComplete() {
        // The model is asked afresh on each call; with OutEdgeModel, targets visited since then no
        // longer count.
        return !search.model.successors(vertex).hasNext();
    }

    public boolean advance() {
        if (step == null) {
            // The walk step is created lazily, right after the search's current vertex is set to
            // this one.
            search.current = vertex;
            step = new ExpansionIterator(search);
        }
        return step.advance();
    }
}
