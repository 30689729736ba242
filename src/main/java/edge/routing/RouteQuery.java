package edge.routing;

import diagram.geom.Rectangle;

/**
 * An obstacle: its box and what it stands for.
 */
public class RouteQuery {
    private final Rectangle box;
    /**
     * A NodeBox here makes the cells this box covers owned by it in RouteMap.
     */
    private final Object info;

    RouteQuery(Rectangle box, Object info) {
        this.box = box;
        this.info = info;
    }

    public Rectangle getBox() {
        return box;
    }

    public Object getInfo() {
        return info;
    }
}
