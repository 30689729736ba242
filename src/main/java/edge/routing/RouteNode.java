package edge.routing;

import diagram.geom.Rectangle;
import java.util.HashMap;

/**
 * A cell of the route map, or the whole routing area. A cell inside a node box has that box
 * as its owner.
 */
public class RouteNode {
    private final Rectangle box;
    private final RouteSink sink = new RouteSink();
    private final HashMap attributes = new HashMap();
    final int column;
    final int row;
    /**
     * Null outside node boxes. findPath blocks any cell whose owner is neither null nor the
     * target.
     */
    Object owner;

    RouteNode(Rectangle box, int column, int row) {
        this.box = box;
        this.column = column;
        this.row = row;
    }

    public Rectangle getBox() {
        return box;
    }

    RouteSink getSink() {
        return sink;
    }

    public void setAttribute(Object key, Object value) {
        attributes.put(key, value);
    }

    public Object getAttribute(Object key) {
        return attributes.get(key);
    }
}
