// Stand-in for the host's diagram behind a view: item visuals and the selection.
package app.table;

import app.graph.Edge;
import app.graph.Selection;
import app.graph.Vertex;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the engine of each vertex, the route of each edge, and the selected vertices and handles.
 */
public class Diagram {
    private final Map engines = new HashMap();
    private final Map routes = new HashMap();
    private final ArrayList selectedNodes = new ArrayList();
    private final ArrayList selectedHandles = new ArrayList();

    public void setEngine(Vertex v, RouteEngine engine) {
        engines.put(v, engine);
    }

    public RouteEngine getEngine(Vertex v) {
        return (RouteEngine) engines.get(v);
    }

    /**
     * Creates the route of the edge between the engines of its ends.
     */
    public Route createRoute(Edge e) {
        Route route = new Route(e, getEngine(e.getSource()), getEngine(e.getTarget()));
        routes.put(e, route);
        return route;
    }

    public Route getRoute(Edge e) {
        return (Route) routes.get(e);
    }

    /**
     * Selects a {@link Handle} or a vertex.
     */
    public void select(Object item) {
        (item instanceof Handle ? selectedHandles : selectedNodes).add(item);
    }

    public Selection getSelectedNodes() {
        return new Selection() {
            public boolean hasCurrent() {
                return !selectedNodes.isEmpty();
            }
        };
    }

    public HandleQueue getSelectedHandles() {
        return new HandleQueue(selectedHandles.toArray());
    }
}
