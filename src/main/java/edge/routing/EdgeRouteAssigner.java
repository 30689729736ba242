/*
 * Distributes each edge's path segments among route nodes whose boxes they cross, then reports
 * where every assigned piece enters and leaves a node's box. initialize collects routes for
 * unmasked edges into a pending list, and saveRoutes files that list under a node. routeEdges
 * takes a node's routes and hands slices of them to the candidate nodes that hold successive
 * segment ends. finishNode turns a node's slices into RouteEvents on its sink. All of these steps
 * share routesByNode, which initialize creates and reset clears.
 */
package edge.routing;

import diagram.geom.LineSegment;
import diagram.geom.Point;
import diagram.geom.PointCursor;
import diagram.geom.Rectangle;
import diagram.graph.DataMap;
import diagram.graph.Edge;
import diagram.graph.EdgeIterator;
import diagram.layout.LayoutGraph;
import diagram.layout.Side;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

class EdgeRouteAssigner extends RouterBase {
    private static final double EPSILON = 1.0E-6;
    /**
     * Route lists keyed by RouteNode: routeEdges consumes a node's entry and adds to the
     * candidates' entries, and finishNode reads them; the other methods expect initialize to have
     * created it.
     */
    private HashMap routesByNode;
    /**
     * Routes built by initialize that wait for saveRoutes; null when the routing mode is 0, when
     * no edge flag map exists, and after the routes are saved.
     */
    private List pendingRoutes;

    public void reset() {
        super.reset();
        routesByNode = null;
        pendingRoutes = null;
    }

    /**
     * A route is cut at each segment whose end leaves the current owner's box, and that segment
     * both closes the old owner's slice and opens the next one. For three segments where A's box
     * holds the ends of segments 0 and 1 and B's box holds the end of segment 2, A gets segments 0
     * to 2 and B gets segment 2 at the route offset plus 2.
     */
    public void routeEdges(RouteNode node, List candidates) {
        List segments = (List) routesByNode.get(node);
        if (segments != null) {
            Iterator it = segments.iterator();
            while (it.hasNext()) {
                RouteSegment route = (RouteSegment) it.next();
                Edge edge = RouteSegment.getEdge(route);
                RouteNode currentTarget = null;
                int start = 0;
                // split the route wherever it leaves the box of its current owner
                for (int i = 0; i < RouteSegment.getSegments(route).length; ++i) {
                    LineSegment line = RouteSegment.getSegments(route)[i];
                    // While the owner's box holds the end, the segment only extends the owner's
                    // slice; once it does not, the slice up to and including this segment is filed
                    // before a new owner is chosen.
                    if (currentTarget != null && !currentTarget.getBox().contains(line.getEnd())) {
                        addSegment(currentTarget, sliceSegment(edge, route, start, i - start + 1));
                    } else if (currentTarget != null) {
                        continue;
                    }
                    // Reached on the first segment and after each exit; the offset plus i is this
                    // segment's index in the edge's full path.
                    currentTarget = chooseRouteOwner(candidates, line, currentTarget, RouteSegment.getOffset(route) + i, edge);
                    start = i;
                    // When no candidate holds the end, the rest of the route goes to no owner, and
                    // the slice already filed ends at this segment.
                    if (currentTarget == null) {
                        break;
                    }
                }
                if (currentTarget != null) {
                    addSegment(currentTarget, sliceSegment(edge, route, start, RouteSegment.getSegments(route).length - start));
                }
            }
            // Removing the entry means a second call for the same node finds nothing to split.
            routesByNode.remove(node);
        }
    }

    /**
     * The slice's offset is the route's offset plus start, so the indices stay relative to the
     * whole edge path.
     */
    private RouteSegment sliceSegment(Edge edge, RouteSegment route, int start, int count) {
        LineSegment[] slice = new LineSegment[count];
        System.arraycopy(RouteSegment.getSegments(route), start, slice, 0, count);
        return new RouteSegment(edge, slice, RouteSegment.getOffset(route) + start, null);
    }

    /**
     * Returns the last overlapping candidate whose box holds the segment end. Every overlapping
     * candidate that does not hold the end, except the current owner, gets this single segment as
     * a one-segment route.
     */
    private RouteNode chooseRouteOwner(List candidates, LineSegment line, RouteNode current, int offset, Edge edge) {
        RouteNode target = null;
        List compatible = collectCompatible(candidates, line);
        for (Iterator it = compatible.iterator(); it.hasNext(); ) {
            RouteNode c = (RouteNode) it.next();
            if (c.getBox().contains(line.getEnd())) {
                target = c;
                continue;
            }
            // The current owner already gets this segment as the last one of its own slice, so it
            // is not given a second copy.
            if (c == current) {
                continue;
            }
            addSegment(c, new RouteSegment(edge,
                    new LineSegment[]{line},
                    offset, null));
        }
        return target;
    }

    /**
     * Creates the node's list on first use, and slices are appended in the order they are
     * produced.
     */
    private void addSegment(RouteNode node, RouteSegment segment) {
        List segments = (List) routesByNode.get(node);
        if (segments == null) {
            segments = new ArrayList();
            routesByNode.put(node, segments);
        }
        segments.add(segment);
    }

    /**
     * Keeps the candidates in their given order, which decides the last-wins choice in
     * chooseRouteOwner.
     */
    private List collectCompatible(List nodes, LineSegment line) {
        List results = new ArrayList();
        Iterator it = nodes.iterator();
        while (it.hasNext()) {
            RouteNode node = (RouteNode) it.next();
            if (line.overlaps(node.getBox())) {
                results.add(node);
            }
        }
        return results;
    }

    public void finishNode(RouteNode node) {
        List routes = (List) routesByNode.get(node);
        // Nodes with no entry or an empty list send nothing to their sink.
        if (routes != null && routes.size() > 0) {
            RouteSink sink = node.getSink();
            Iterator it = routes.iterator();
            while (it.hasNext()) {
                RouteSegment route = (RouteSegment) it.next();
                Rectangle box = node.getBox();

                // Anchors come only from the first segment's start and the last segment's end, so
                // bends inside a slice do not affect the event.
                Point start = RouteSegment.getSegments(route)[0].getStart();
                Point end = RouteSegment.getSegments(route)[RouteSegment.getSegments(route).length - 1].getEnd();

                AnchorPoint startAnchor = computeAnchor(box, start, true);
                AnchorPoint endAnchor = computeAnchor(box, end, false);

                sink.add(new RouteEvent(RouteSegment.getEdge(route), node,
                        startAnchor.side, endAnchor.side,
                        startAnchor.span, endAnchor.span,
                        RouteSegment.getOffset(route)));
            }
        }
    }

    /**
     * Classifies a point by the box side it lies on or beyond, within EPSILON, testing left,
     * right, top and bottom in that order, so a corner point counts as left or right. An end point
     * gets the opposite side of a start point at the same place: a start on the left edge is LEFT,
     * and an end there is RIGHT. A point strictly inside yields a null side and span.
     */
    private AnchorPoint computeAnchor(Rectangle box, Point p, boolean isStart) {
        double x = p.getX();
        double y = p.getY();

        double left = box.getX();
        double right = left + box.getWidth();
        double top = box.getY();
        double bottom = top + box.getHeight();

        if (x < left + EPSILON) {
            Side side = isStart ? Side.LEFT : Side.RIGHT;
            return new AnchorPoint(side, new AxisSpan(y, y, left, true), null);
        }
        if (x > right - EPSILON) {
            Side side = isStart ? Side.RIGHT : Side.LEFT;
            return new AnchorPoint(side, new AxisSpan(y, y, right, true), null);
        }
        if (y < top + EPSILON) {
            Side side = isStart ? Side.TOP : Side.BOTTOM;
            return new AnchorPoint(side, new AxisSpan(x, x, top, false), null);
        }
        if (y > bottom - EPSILON) {
            Side side = isStart ? Side.BOTTOM : Side.TOP;
            return new AnchorPoint(side, new AxisSpan(x, x, bottom, false), null);
        }
        return new AnchorPoint(null, null, null);
    }

    /**
     * Moves the pending routes under the given node once, replacing any entry already there; later
     * calls do nothing until initialize builds a new list.
     */
    public void saveRoutes(RouteNode node) {
        if (pendingRoutes != null) {
            routesByNode.put(node, pendingRoutes);
            pendingRoutes = null;
        }
    }

    public void initialize(RouterContext context, RouterConfig config) {
        super.initialize(context, config);
        LayoutGraph graph = context.getGraph();
        routesByNode = new HashMap();

        RouteUtils ru = context.getRouteUtils();
        DataMap mask = graph.getDataMap(ru.getEdgeFlagKey());

        // Routes are collected only when the routing mode is nonzero and the graph has the edge
        // flag map; edges flagged true in that map are skipped.
        if (ru.getRoutingMode() != 0 && mask != null) {
            pendingRoutes = new ArrayList();
            EdgeIterator eit = graph.edgeIterator();
            while (eit.hasNext()) {
                Edge edge = eit.next();
                if (mask.getBool(edge)) {
                    eit.advance();
                    continue;
                }
                PointCursor points = graph.getEdgeLayout(edge).points();

                // A straight edge becomes one route of all its segments at offset 0; any other
                // edge gives one single-segment route per routable segment.
                if (RouteUtils.isStraight(edge, graph)) {
                    pendingRoutes.add(new RouteSegment(edge,
                            RouteUtils.getSegments(edge, graph),
                            0, null));
                } else {
                    // index counts every segment, routable or not, so each route's offset is its
                    // position among all of the edge's segments.
                    int index = 0;
                    while (points.hasNext()) {
                        LineSegment segment = points.next();
                        if (RouteUtils.isRoutable(segment)) {
                            pendingRoutes.add(new RouteSegment(edge,
                                    new LineSegment[]{segment},
                                    index, null));
                        }
                        points.advance();
                        ++index;
                    }
                }
                eit.advance();
            }
        }
    }
}
