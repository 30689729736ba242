// Stand-in for the host's graph state with item visuals.
package app.table;

import a.graph.Edge;
import a.graph.EdgeIterator;
import a.graph.Vertex;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the host's graph state: an {@link a.graph.Node} that keeps a node visual for each
 * vertex and an edge visual for each edge.
 */
public class StateGraph extends a.graph.Node {
    private final Map nodeVisuals = new HashMap();
    private final Map routeEngines = new HashMap();

    public StateGraph() {
    }

    /**
     * Copies the vertices and edges of the given state, each with a copy of its visual.
     */
    public StateGraph(StateGraph state) {
        Map copies = new HashMap();
        for (int i = 0; i < state.vertices().size(); i++) {
            Vertex v = (Vertex) state.vertices().get(i);
            NodeVisual visual = state.getNodeVisual(v);
            copies.put(v, createVertex(visual == null ? null : visual.createCopy()));
        }
        for (EdgeIterator i = state.edges().cursor(); i.isValid(); i.next()) {
            Edge e = i.current();
            RouteEngine engine = state.getRouteEngine(e);
            createEdge((Vertex) copies.get(e.source()), (Vertex) copies.get(e.target()),
                    engine == null ? null : engine.createCopy());
        }
    }

    public NodeVisual getNodeVisual(Vertex v) {
        return (NodeVisual) nodeVisuals.get(v);
    }

    public RouteEngine getRouteEngine(Edge e) {
        return (RouteEngine) routeEngines.get(e);
    }

    public Vertex createVertex(NodeVisual visual) {
        Vertex v = createVertex();
        nodeVisuals.put(v, visual);
        return v;
    }

    public Edge createEdge(Vertex source, Vertex target, RouteEngine engine) {
        Edge e = createEdge(source, target);
        routeEngines.put(e, engine);
        return e;
    }
}
