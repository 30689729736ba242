package app.table;

import a.graph.Edge;
import a.graph.EdgeList;
import a.graph.Node;
import a.graph.Vertex;
import a.graph.VertexList;

import java.util.HashMap;
import java.util.Map;

/**
 * Copies a selection of a graph into nested graphs through a copier. The copies made in each
 * target graph are kept by original, so each vertex and edge is copied into a graph once.
 */
final class RouteStrategy {
    private final a.util.WorkingGraph copier;
    private final NodeMap filter;
    /**
     * Keyed by target graph; each value maps an original to its copy in that graph.
     */
    private final Map copies = new HashMap();

    /**
     * A null filter takes every vertex.
     */
    RouteStrategy(a.util.WorkingGraph copier, NodeMap filter) {
        this.copier = copier;
        this.filter = filter;
    }

    a.util.WorkingGraph getCopier(Node graph) {
        return copier;
    }

    NodeMap getFilter(Node graph) {
        return filter;
    }

    /**
     * Returns the copies made in the target, by original.
     */
    Map copiesIn(Node target) {
        // Made on first use, so callers can always write into the returned map.
        Map map = (Map) copies.get(target);
        if (map == null) {
            map = new HashMap();
            copies.put(target, map);
        }
        return map;
    }

    /**
     * Returns the copy of the vertex in the target, made now if there is none yet, and records it
     * in the store.
     */
    Vertex copyVertex(Map store, Vertex v, Node target) {
        Map map = copiesIn(target);
        Vertex copy = (Vertex) map.get(v);
        // A copy is made at most once per target; later calls reuse it but still record it in the
        // caller's store.
        if (copy == null) {
            copy = copier.copyNodeState(target, v);
            map.put(v, copy);
        }
        store.put(v, copy);
        return copy;
    }

    /**
     * Returns the copy of the edge made for the target, which may be detached, or null.
     */
    static Edge findEdge(RouteStrategy strategy, Node owner, Edge edge, Node target) {
        return (Edge) strategy.copiesIn(target).get(edge);
    }

    /**
     * Returns the copy of the edge if it is in the target, or null.
     */
    static Edge mapEdge(RouteStrategy strategy, Node owner, Edge edge, Node target) {
        Edge copy = findEdge(strategy, owner, edge, target);
        // A copy whose owner is no longer the target counts as detached and gives null here.
        return copy != null && copy.getOwner() == target ? copy : null;
    }

    static a.layout.WorkingGraph getWorkingGraph(RouteStrategy strategy, Node graph) {
        return strategy.getCopier(graph);
    }

    static NodeMap getNodeMap(RouteStrategy strategy, Node graph) {
        return strategy.getFilter(graph);
    }

    /**
     * Copies the selected vertices of the source that pass the filter into each nested graph in
     * turn, each taking the copies in the one before, and then the edges whose ends were both
     * copied. Returns the vertex state and the edge state of the last graph.
     */
    TraversalState[] copy(Node source, VertexList selection, Node[] nested) {
        TraversalState vertices = new EdgeSelectionState(this, source, selection);
        TraversalState edges = new ChildSelectionState(this, source);
        // Each level's state is made from the one before, so the order of nested sets the chain of
        // copies.
        for (int i = 0; i < nested.length; i++) {
            vertices = vertices.createChild(nested[i]);
            edges = edges.createChild(nested[i]);
        }
        return new TraversalState[] {vertices, edges};
    }

    /**
     * Carries the given edges of the source into the target again: a detached copy whose ends are
     * both in the target is put back, any other edge is copied anew.
     */
    void carry(Node source, EdgeList edges, Node target) {
        RouteCollector collector = new RouteCollector(this, source);
        for (int i = 0; i < edges.size(); i++) {
            collector.addEdge((Edge) edges.get(i));
        }
        // Every edge is gathered first and then carried in a single pass.
        collector.collectAll(target);
    }
}
