package edge.routing;

import diagram.geom.LineSegment;
import diagram.graph.DataMap;
import diagram.graph.Edge;
import diagram.layout.LayoutGraph;
import diagram.layout.NodeContext;
import java.util.List;

/**
 * The settings of the router and helpers on edge paths.
 */
public class RouteUtils {
    /** Opaque flag of the first commit; always false. */
    static final boolean debug = false;

    /** Key of the graph's edge map that flags the edges to route; without it every edge is routed. */
    public static final Object ROUTE_EDGE_KEY = "edge.routing.RouteEdge";

    /**
     * Fixed at 1, so getRoutingMode always returns nonzero.
     */
    private final int routingMode = 1;
    private final boolean labelRouting = true;

    public Object getEdgeFlagKey() {
        return ROUTE_EDGE_KEY;
    }

    /**
     * Nonzero: the paths of fixed edges count as obstacles.
     */
    public int getRoutingMode() {
        return routingMode;
    }

    /**
     * True: the labels of fixed edges are obstacles.
     */
    public boolean isLabelRouting() {
        return labelRouting;
    }

    /**
     * A configuration of its own; these settings have none.
     */
    public RouterConfig getLayout() {
        return null;
    }

    /**
     * Same test as the flag map read by EdgeRouteAssigner; with no map every edge is routed.
     */
    public boolean isRouted(Edge e, LayoutGraph graph) {
        DataMap flags = graph.getDataMap(getEdgeFlagKey());
        // A missing map routes every edge. Otherwise only edges flagged true are routed.
        return flags == null || flags.getBool(e);
    }

    static boolean isStraight(Edge e, LayoutGraph graph) {
        // Two points make a single straight segment from start to end.
        return graph.getEdgeLayout(e).getPoints().size() == 2;
    }

    static LineSegment[] getSegments(Edge e, LayoutGraph graph) {
        NodeContext layout = graph.getEdgeLayout(e);
        List points = layout.getPoints();
        // A layout with n points gives n - 1 segments, so at least one point is needed.
        LineSegment[] result = new LineSegment[points.size() - 1];
        for (int i = 0; i < result.length; i++) {
            result[i] = new LineSegment((diagram.geom.Point) points.get(i), (diagram.geom.Point) points.get(i + 1));
        }
        return result;
    }

    static boolean isRoutable(LineSegment s) {
        // Zero-length segments, as from repeated points, are not routable.
        return s.getLength() > 0;
    }

    /**
     * The routing area holds every node box, so every edge is routable.
     */
    static boolean isRoutable(edge.base.Edge e, edge.geom.Box bounds) {
        return true;
    }

    static boolean isVertical(LineSegment s) {
        // Exact comparison, so a zero-length segment counts as vertical.
        return s.getStart().getX() == s.getEnd().getX();
    }
}
