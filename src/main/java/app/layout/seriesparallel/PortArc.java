package app.layout.seriesparallel;

import app.geom.Point;
import app.graph.Edge;

/**
 * An edge with the point it runs to from its source: where it turns toward its target.
 */
class PortArc {
    private final Edge edge;
    private final Point point;

    /**
     * The point is kept as given, not copied, so changing it afterward changes the arc.
     */
    PortArc(Edge edge, Point point) {
        this.edge = edge;
        this.point = point;
    }

    public Edge getEdge() {
        return edge;
    }

    public Point getPoint() {
        return point;
    }
}
