package edge.routing;

import diagram.geom.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps the fixed routes by area. As a stage it stores what each cell received; commit drops
 * them at the end of a run.
 */
class DefaultStrategy extends RouterBase implements RoutingStrategy {
    /**
     * areas and routes run in parallel: index i in both belongs to one addRoutes call.
     */
    private final List areas = new ArrayList();
    private final List routes = new ArrayList();
    private final HashMap byNode = new HashMap();

    public void addRoutes(List more, Rectangle area) {
        areas.add(area);
        routes.add(more);
    }

    /**
     * A cell that was finished gets its own routes: cells share no area.
     */
    public List getRoutes(RouteNode node) {
        List own = (List) byNode.get(node);
        // A finished cell gets exactly its sink; any other box collects every route list whose
        // area meets it.
        return own != null ? own : routesIn(node.getBox());
    }

    public List getRoutesFor(RouteQuery query) {
        return routesIn(query.getBox());
    }

    private List routesIn(Rectangle box) {
        List result = new ArrayList();
        for (int i = 0; i < areas.size(); i++) {
            if (((Rectangle) areas.get(i)).intersects(box)) {
                // Lists from every area the box meets are concatenated; repeats are not removed.
                result.addAll((List) routes.get(i));
            }
        }
        return result;
    }

    public void commit() {
        // All three are cleared, so the next run starts with no stored routes.
        areas.clear();
        routes.clear();
        byNode.clear();
    }

    public void finishNode(RouteNode node) {
        // The sink is stored by area as well, so queries for other boxes that meet this cell also
        // see it.
        addRoutes(node.getSink(), node.getBox());
        byNode.put(node, node.getSink());
    }
}
