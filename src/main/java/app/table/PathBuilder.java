package app.table;

import a.graph.Edge;
import a.graph.EdgeIterator;
import a.graph.Node;
import a.graph.Vertex;

import java.util.Map;

/**
 * Copies edges into a target graph: each edge whose ends pass the filter and both have copies
 * there, between those copies.
 */
final class PathBuilder {
    private final RouteStrategy strategy;
    private final a.layout.WorkingGraph copier;
    private final NodeMap filter;

    PathBuilder(RouteStrategy strategy, a.layout.WorkingGraph copier, NodeMap filter) {
        this.strategy = strategy;
        this.copier = copier;
        this.filter = filter;
    }

    /**
     * Copies the edges of src that have no copy in the target yet, records the copies in the
     * store and adds them to the selection, if any.
     */
    void build(Map store, Node src, Node target, NodeSearchBase selection) {
        for (EdgeIterator i = src.edges().cursor(); i.isValid(); i.next()) {
            // The strategy's own mapping wins; an edge is copied only when the mapping yields
            // none.
            Edge copy = RouteStrategy.mapEdge(strategy, src, i.current(), target);
            if (copy == null) {
                copy = copyEdge(i.current(), target);
            }
            if (copy != null) {
                // Edges rejected by both the mapping and the copy step are not recorded and not
                // selected.
                store.put(i.current(), copy);
                if (selection != null) {
                    selection.addEdge(copy);
                }
            }
        }
    }

    /**
     * Copies the given edges of src into the target anew and adds the copies to the selection, if
     * any.
     */
    void route(Node src, EdgeIterator edges, Node target, NodeSearchBase selection) {
        for (; edges.isValid(); edges.next()) {
            // Unlike build, the copies are not put in a store, though copyEdge still records them
            // in the strategy's map.
            Edge copy = copyEdge(edges.current(), target);
            if (copy != null && selection != null) {
                selection.addEdge(copy);
            }
        }
    }

    private Edge copyEdge(Edge edge, Node target) {
        // Without a filter, every edge passes.
        if (filter != null && (!filter.accepts(edge.source()) || !filter.accepts(edge.target()))) {
            return null;
        }
        Map map = strategy.copiesIn(target);
        Vertex source = (Vertex) map.get(edge.source());
        Vertex sink = (Vertex) map.get(edge.target());
        // Both ends must have copies owned by the target itself. Copies that live in another graph
        // mean no edge is made.
        if (source == null || sink == null || source.getOwner() != target || sink.getOwner() != target) {
            return null;
        }
        Edge copy = copier.copyEdgeState(target, source, sink, edge);
        // The copy is recorded under the original edge in the strategy's map for this target.
        map.put(edge, copy);
        return copy;
    }
}
