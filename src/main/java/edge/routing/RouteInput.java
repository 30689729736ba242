package edge.routing;

import diagram.geom.LineSegment;
import diagram.geom.Point;
import diagram.geom.Rectangle;
import diagram.graph.Edge;
import diagram.graph.Node;
import diagram.layout.LayoutGraph;
import diagram.layout.Side;
import edge.base.NodeList;
import java.util.ArrayList;
import java.util.List;

/**
 * The orthogonal route of an edge, or of all edges bound to a key: one RoutedEdge per segment,
 * the depth being the segment's index, each with its slot. The count is zero when no route was
 * found.
 */
public class RouteInput {
    /**
     * Indexed by the direction code of direction(): 0 right, 1 left, 2 down, 3 up. Each entry is
     * the side a run of cells heads toward.
     */
    private static final Side[] SIDES = {Side.RIGHT, Side.LEFT, Side.BOTTOM, Side.TOP};

    LayoutKey key;
    /** Corner widths for a chain that tracks them; none by default. */
    List widths;
    private final List edges = new ArrayList();
    private final List slots = new ArrayList();
    private Rectangle source;
    private Rectangle target;

    public RouteInput(LayoutKey key, RouterContext context) {
        this.key = key;
        route(null, key.source, key.target, context);
    }

    public RouteInput(edge.base.Edge e, RouterContext context) {
        Edge edge = (Edge) e;
        route(edge, edge.getSource(), edge.getTarget(), context);
    }

    private void route(Edge edge, Node from, Node to, RouterContext context) {
        LayoutGraph graph = context.getGraph();
        source = graph.getNodeBox(from);
        target = graph.getNodeBox(to);
        List path = context.getRouteMap().findPath(source, target);
        // With no path the route stays empty and getCount is zero.
        if (path == null) {
            return;
        }
        int start = 0;
        // A path of one cell gives no segment. Runs of steps in one direction merge into one
        // segment, and a run's end cell starts the next. For cells stepping right, right, down,
        // the segments are cells 0 to 2 and 2 to 3.
        for (int k = 1; k < path.size(); k++) {
            int dir = direction(path, k - 1);
            if (k == path.size() - 1 || direction(path, k) != dir) {
                addEdge(edge, (RouteNode) path.get(start), (RouteNode) path.get(k), dir, k == path.size() - 1);
                start = k;
            }
        }
    }

    private static int direction(List path, int k) {
        RouteNode a = (RouteNode) path.get(k);
        RouteNode b = (RouteNode) path.get(k + 1);
        // Consecutive cells differ in column or in row only, so equal columns with a row that is
        // not greater means up.
        return b.column > a.column ? 0 : b.column < a.column ? 1 : b.row > a.row ? 2 : 3;
    }

    private void addEdge(Edge edge, RouteNode from, RouteNode to, int dir, boolean last) {
        boolean horizontal = dir < 2;
        Rectangle a = from.getBox();
        Rectangle b = to.getBox();
        // The channel is the start cell's extent across the run. The segment starts on its middle
        // line until a lane moves it.
        Interval range = horizontal ? new Interval(a.getY(), a.getY() + a.getHeight()) : new Interval(a.getX(), a.getX() + a.getWidth());
        Interval along = horizontal ? new Interval(a.getCenterX(), b.getCenterX()) : new Interval(a.getCenterY(), b.getCenterY());
        double line = range.midpoint();
        NodeList ports = new NodeList();
        ports.add(new RoutePort(horizontal, along, line));
        RoutedEdge re = new RoutedEdge(edge, last ? 1 : 0, SIDES[dir], along, new Interval(line, line), range, ports);
        // Added before the edge, so the slot's depth equals the new segment's index.
        slots.add(new Slot(re, edges.size(), ports, edge));
        edges.add(re);
    }

    public int getCount() {
        return edges.size();
    }

    public RoutedEdge edgeAt(int depth) {
        return (RoutedEdge) edges.get(depth);
    }

    List getSlots() {
        return slots;
    }

    /**
     * Returns the segments at the current port coordinates, from the source box border to the
     * target box border.
     */
    public LineSegment[] getSegments() {
        int n = edges.size();
        LineSegment[] result = new LineSegment[n];
        Point p = endPoint(0, source, false);
        for (int d = 0; d < n; d++) {
            Point q = d == n - 1 ? endPoint(d, target, true) : bend(d);
            result[d] = new LineSegment(p, q);
            p = q;
        }
        return result;
    }

    private double coordinate(int d) {
        return edgeAt(d).getSegment(0).getCoordinate();
    }

    /**
     * The corner after segment d takes one coordinate from each line. For a horizontal d at y 10
     * and a vertical d + 1 at x 40, the bend is (40, 10).
     */
    private Point bend(int d) {
        return edgeAt(d).getSegment(0).isHorizontal() ? new Point(coordinate(d + 1), coordinate(d))
                : new Point(coordinate(d), coordinate(d + 1));
    }

    /**
     * The room of the corner after segment d: from each of its two lines to the border of the
     * line's channel on the side the corner turns to. A cut no wider stays out of node boxes.
     */
    double room(int d) {
        return roomOf(d, forward(d + 1)) + roomOf(d + 1, !forward(d));
    }

    private boolean forward(int d) {
        edge.layout.Side side = edgeAt(d).getSide();
        return side == Side.RIGHT || side == Side.BOTTOM;
    }

    private double roomOf(int d, boolean forward) {
        Interval range = edgeAt(d).getRange();
        return forward ? range.getMax() - coordinate(d) : coordinate(d) - range.getMin();
    }

    /**
     * The point where segment d leaves the box, or enters it.
     */
    private Point endPoint(int d, Rectangle box, boolean entering) {
        edge.layout.Side side = edgeAt(d).getSide();
        // Leaving toward RIGHT or BOTTOM uses the far border, right or bottom. Entering the target
        // reverses this and uses the near border.
        boolean far = (side == Side.RIGHT || side == Side.BOTTOM) != entering;
        if (side == Side.RIGHT || side == Side.LEFT) {
            return new Point(far ? box.getX() + box.getWidth() : box.getX(), coordinate(d));
        }
        return new Point(coordinate(d), far ? box.getY() + box.getHeight() : box.getY());
    }
}
