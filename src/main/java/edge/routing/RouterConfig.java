package edge.routing;

import diagram.geom.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The configuration of a run: its strategy, its rules and the obstacles routes keep away from.
 */
public class RouterConfig {
    private final RoutingStrategy strategy;
    private final List rules = new ArrayList();
    private final List obstacles = new ArrayList();

    RouterConfig(RoutingStrategy strategy) {
        this.strategy = strategy;
    }

    void addRule(Object rule) {
        rules.add(rule);
    }

    /**
     * Returns the first rule of the given type, or null.
     */
    Object getRule(Class type) {
        // Rules are tested in insertion order, so an earlier rule of a subtype wins over a later
        // exact match.
        for (Iterator it = rules.iterator(); it.hasNext(); ) {
            Object rule = it.next();
            if (type.isInstance(rule)) {
                return rule;
            }
        }
        return null;
    }

    public void addObstacle(Rectangle box, Object info) {
        // Insertion order decides which node box owns a cell that several boxes cover.
        obstacles.add(new RouteQuery(box, info));
    }

    /**
     * Returns the obstacles as RouteQuery objects.
     */
    List getObstacles() {
        // The live list, not a copy. RouteMap reads it when it is built.
        return obstacles;
    }

    /**
     * Self-loops are left out: a route cannot start and end in one box.
     */
    public boolean isExcluded(edge.base.Edge e, int kind) {
        return kind == edge.base.Edge.SELF_LOOP;
    }

    RoutingStrategy getStrategy() {
        return strategy;
    }
}
