package app.layout.seriesparallel;

import app.graph.Edge;
import app.layout.LayoutGraph;

/**
 * Maps an edge that stands in for another one back to the original. This layouter puts no edge
 * in place of another, so every edge maps to itself.
 */
class NodeRouter {
    NodeRouter(LayoutGraph graph, LayoutContext context) {
    }

    Edge map(Edge e) {
        return e;
    }

    /**
     * There is nothing to release, since no edge stands in for another.
     */
    void dispose() {
    }
}
