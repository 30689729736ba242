package edge.routing;

import diagram.geom.LineSegment;
import diagram.graph.Edge;

/**
 * Consecutive segments of an edge path; offset is the index of the first one within the edge.
 */
class RouteSegment {
    private final Edge edge;
    private final LineSegment[] segments;
    private final int offset;

    /**
     * Only callers holding a Sentinel can construct one. The token is not stored.
     */
    RouteSegment(Edge edge, LineSegment[] segments, int offset, Sentinel access) {
        this.edge = edge;
        this.segments = segments;
        this.offset = offset;
    }

    static Edge getEdge(RouteSegment r) {
        return r.edge;
    }

    static LineSegment[] getSegments(RouteSegment r) {
        return r.segments;
    }

    static int getOffset(RouteSegment r) {
        return r.offset;
    }
}
