/*
 * A RouterHook that also adds routes for an area, returns them per node or per query, and commits.
 */
package edge.routing;

import diagram.geom.Rectangle;
import java.util.List;

public interface RoutingStrategy extends RouterHook {
    void addRoutes(List routes, Rectangle area);
    List getRoutes(RouteNode node);
    List getRoutesFor(RouteQuery query);
    void commit();
}
