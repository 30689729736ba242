package app.table;

import a.graph.EdgeIterator;
import a.graph.Vertex;

import java.util.BitSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The {@link SearchModel} of a graph: the successors of a vertex are the targets of its out-edges
 * that are not yet visited, checked as each one is taken; a vertex with out-edges is expandable.
 */
final class OutEdgeModel implements SearchModel {
    private final BitSet visited;

    OutEdgeModel(BitSet visited) {
        this.visited = visited;
    }

    public Iterator successors(Vertex v) {
        final EdgeIterator edges = v.getEdges();
        return new Iterator() {
            public boolean hasNext() {
                // Targets visited so far are skipped on every call, including targets visited
                // after this iterator was created. Repeated calls do not skip unvisited targets.
                while (edges.isValid() && visited.get(edges.current().target().index())) {
                    edges.next();
                }
                return edges.isValid();
            }

            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                Vertex target = edges.current().target();
                // Taking a target does not mark it visited; the caller has to do that.
                edges.next();
                return target;
            }

            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    public boolean isExpandable(Vertex v) {
        // True for any edge, even when all of its targets are already visited.
        return v.getEdges().isValid();
    }
}
