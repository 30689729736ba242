package app.layout.seriesparallel;

import app.graph.Edge;

import java.util.Comparator;

/**
 * This class defines an edge comparator taking into
 * account node replacement introduced via algorithms.
 */
class ContextComparator implements Comparator {
    private final LayoutContext context;
    private final Comparator comparator;

    /**
     * Creates a new comparator instance.
     */
    ContextComparator(final LayoutContext graphContext,
            Comparator cmp) {
        context = graphContext;
        comparator = cmp;
    }

    /**
     * Both edges are mapped through the context's router first, so the order is that of the mapped
     * edges.
     */
    public int compare(Object o1, Object o2) {
        Edge e1 = context.mapEdge((Edge) o1);
        Edge e2 = context.mapEdge((Edge) o2);

        return comparator.compare(e1, e2);
    }
}
