package edge.routing;

import diagram.geom.LineSegment;
import diagram.geom.Point;
import diagram.graph.Edge;
import diagram.layout.Side;

/**
 * One segment of an edge's route. Built from a side it is free: it runs along bounds, the
 * interval names its line and range is the channel it may move in. Built from a line segment
 * it is fixed there.
 */
abstract class BaseEdge {
    private final Edge edge;
    private final int isTail;
    private final edge.layout.Side side;
    private final Interval bounds;
    private final Interval interval;
    private final Interval range;
    private final LineSegment segment;
    private final AnchorPoint anchor;

    BaseEdge(Edge edge, int isTail, edge.layout.Side side, Interval bounds, Interval interval, Interval range) {
        this.edge = edge;
        this.isTail = isTail;
        this.side = side;
        this.bounds = bounds;
        this.interval = interval;
        this.range = range;
        this.segment = null;
        // A free segment has no line yet, so its anchor has no side and the offset is 0.
        this.anchor = new AnchorPoint(null, new AxisSpan(interval, 0, false), null);
    }

    BaseEdge(Edge edge, int isTail, LineSegment segment) {
        Point s = segment.getStart();
        Point e = segment.getEnd();
        boolean vertical = RouteUtils.isVertical(segment);
        // cross is the coordinate the segment keeps: the x of a vertical segment or the y of a
        // horizontal one.
        double cross = vertical ? s.getX() : s.getY();
        this.edge = edge;
        this.isTail = isTail;
        // The side is the direction of travel, with y growing downwards: a segment from (3,10) to
        // (3,2) gets TOP.
        this.side = vertical ? (e.getY() < s.getY() ? Side.TOP : Side.BOTTOM) : (e.getX() < s.getX() ? Side.LEFT : Side.RIGHT);
        // bounds and range are null for a fixed segment, so check isFixed before using them.
        this.bounds = null;
        // A fixed segment's interval shrinks to the single value cross.
        this.interval = new Interval(cross, cross);
        this.range = null;
        this.segment = segment;
        // The span gets the start, then the end, in the segment's direction; they are not sorted
        // here.
        this.anchor = new AnchorPoint(null, vertical ? new AxisSpan(s.getY(), e.getY(), cross, true)
                : new AxisSpan(s.getX(), e.getX(), cross, false), null);
    }

    public Edge getEdge() {
        return edge;
    }

    public boolean isFixed() {
        return segment != null;
    }

    /**
     * The direction the segment runs in.
     */
    public edge.layout.Side getSide() {
        return side;
    }

    public Interval getBounds() {
        return bounds;
    }

    public Interval getInterval() {
        return interval;
    }

    public Interval getRange() {
        return range;
    }

    AnchorPoint getAnchor() {
        return anchor;
    }

    public void attach(RouteOwner owner) {
        // This only forwards to setOwner, which each kind of segment defines.
        setOwner(owner);
    }

    abstract void setOwner(RouteOwner owner);
}
