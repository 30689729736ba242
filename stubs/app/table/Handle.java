// Stand-in for the host's bend handle of an edge route.
package app.table;

import app.graph.Edge;

/**
 * A draggable bend of a route; moving it invalidates the route.
 */
public class Handle {
    private final Route route;
    private double x;
    private double y;

    Handle(Route route, double x, double y) {
        this.route = route;
        this.x = x;
        this.y = y;
    }

    public Edge getEdge() {
        return route.getEdge();
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
        route.invalidate();
    }
}
