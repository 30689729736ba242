package edge.routing;

import java.util.List;

/**
 * A stage of a routing run. After initialize, the run hands the whole area to saveRoutes,
 * then its cells to routeEdges, then each cell to finishNode; reset ends the run.
 */
public interface RouterHook {
    /**
     * Called first, and the other steps rely on the context it hands over.
     */
    void initialize(RouterContext context, RouterConfig config);

    void saveRoutes(RouteNode node);

    void routeEdges(RouteNode node, List children);

    void finishNode(RouteNode node);

    void reset();
}
