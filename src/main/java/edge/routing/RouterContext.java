/*
 * Holds the graph, settings, configuration and padded bounds, all fixed for a run; the route map
 * is the only part set after construction, and getRouteMap returns null until setRouteMap is
 * called.
 */
package edge.routing;

import diagram.layout.LayoutGraph;

/**
 * What a run works on: the graph, the settings, the configuration, the padded bounds and
 * the cell map.
 */
public class RouterContext {
    private final LayoutGraph graph;
    private final RouteUtils utils;
    private final RouterConfig config;
    private final edge.geom.Box bounds;
    /**
     * This is set later because RouteMap's constructor reads the bounds, configuration and graph
     * from this very context.
     */
    private RouteMap routeMap;

    RouterContext(LayoutGraph graph, RouteUtils utils, RouterConfig config, edge.geom.Box bounds) {
        this.graph = graph;
        this.utils = utils;
        this.config = config;
        this.bounds = bounds;
    }

    public LayoutGraph getGraph() {
        return graph;
    }

    public RouteUtils getRouteUtils() {
        return utils;
    }

    public RouterConfig getConfig() {
        return config;
    }

    public edge.geom.Box getBounds() {
        return bounds;
    }

    RouteMap getRouteMap() {
        return routeMap;
    }

    void setRouteMap(RouteMap routeMap) {
        this.routeMap = routeMap;
    }
}
