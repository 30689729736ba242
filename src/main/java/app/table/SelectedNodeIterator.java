package app.table;

/**
 * Walks the edges of a start vertex and hands them to an
 * {@link EdgeCollector}.
 */
final class SelectedNodeIterator implements Advancer {
    private final a.graph.EdgeIterator pendingEdges;

    private final EdgeCollector collector;

    SelectedNodeIterator(EdgeCollector collector,
                         final a.graph.Vertex startNode) {
        this.collector = collector;
        // The iterator is positioned once here, so each later call resumes where the previous one
        // stopped.
        this.pendingEdges = startNode.getEdges();
        this.pendingEdges.toFirst();
    }

    /**
     * Hands edges to the collector as long as it has nothing pending.
     * @return <code>true</code> once all edges of the start vertex have been visited
     */
    public boolean advance() {
        boolean b;
        do {
            // The loop stops as soon as the collector has pending work, leaving the remaining
            // edges for a later call.
            b = pendingEdges.isValid() && collector.pending.isEmpty();
            if(b) {
                final a.graph.Edge edge = pendingEdges.current();
                // Excluded edges and edges to visited targets are skipped, but the iterator still
                // advances past them.
                if(!edge.isExcluded() && !collector.visited.get(edge.target().index())) {
                    collector.addEdge(edge);
                }

                // advance to the next edge
                pendingEdges.next();
            }
        } while(b);

        // False means the walk paused for pending work, not that it is finished.
        return !pendingEdges.isValid();
    }
}
