package edge.routing;

import java.util.List;

/**
 * A stage that keeps its run's context and configuration; the steps it does not need do nothing.
 */
abstract class RouterBase implements RouterHook {
    RouterContext context;
    RouterConfig config;

    public void initialize(RouterContext context, RouterConfig config) {
        this.context = context;
        this.config = config;
    }

    public void saveRoutes(RouteNode node) {
    }

    public void routeEdges(RouteNode node, List children) {
    }

    public void finishNode(RouteNode node) {
    }

    /**
     * Drops both references so a finished run's context and config are not held.
     */
    public void reset() {
        context = null;
        config = null;
    }

    /**
     * Valid only between initialize and reset, since context is null otherwise.
     */
    RouteMap getRouteMap() {
        return context.getRouteMap();
    }
}
