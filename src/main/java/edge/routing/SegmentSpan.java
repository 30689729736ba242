package edge.routing;

import diagram.geom.LineSegment;
import diagram.geom.Point;
import java.util.ArrayList;
import java.util.List;

/**
 * The corner at the bend between two segments, cut by a diagonal that starts width before the
 * bend and ends width after it. The segments themselves are the span's nodes, so consecutive
 * spans share one. The input is not kept.
 */
class SegmentSpan implements SegmentPath {
    final LineSegment startNode;
    final LineSegment endNode;
    private final double extent;
    private double width;
    /**
     * No real cap until setHalfWidth. A quarter of the maximum keeps 2 * halfWidth finite.
     */
    private double halfWidth = Double.MAX_VALUE / 4;

    private SegmentSpan(LineSegment first, LineSegment second, RouteInput input, double extent) {
        this.startNode = first;
        this.endNode = second;
        this.extent = extent;
    }

    static SegmentSpan createWithWidth(LineSegment first, LineSegment second, RouteInput input, int i, double width) {
        // The extent is the shorter segment's length. The corner's room is not consulted here.
        SegmentSpan s = new SegmentSpan(first, second, input, Math.min(first.getLength(), second.getLength()));
        s.width = width;
        return s;
    }

    /**
     * A segment at a node, the first (i == 0) or the last (i + 1 == last), lends only the share
     * costFactor of its length to the extent. The extent is at most the room of the corner.
     */
    static SegmentSpan create(LineSegment first, LineSegment second, RouteInput input, int i, int last, double costFactor) {
        // Example: a first segment of 40 with costFactor 0.5 and i == 0 gives 20, a middle second
        // of 30 gives 30, and a room of 25 leaves an extent of 20.
        double a = first.getLength() * (i == 0 ? costFactor : 1.0);
        double b = second.getLength() * (i + 1 == last ? costFactor : 1.0);
        return new SegmentSpan(first, second, input, Math.min(Math.min(a, b), input.room(i)));
    }

    /**
     * Caps the width at twice the given value.
     */
    void setHalfWidth(double halfWidth) {
        this.halfWidth = halfWidth;
    }

    void setWidth(double width) {
        // The cap applies only when set. A later setHalfWidth does not shrink an existing width.
        this.width = Math.min(width, 2 * halfWidth);
    }

    double getExtent() {
        return extent;
    }

    LineSegment getRoute() {
        return startNode;
    }

    Point getBend() {
        return startNode.getEnd();
    }

    Point cutStart() {
        // Backward from the bend along the first segment.
        return step(startNode, -width);
    }

    Point cutEnd() {
        return step(endNode, width);
    }

    /**
     * Moves from the bend along the segment's direction by the distance.
     */
    private Point step(LineSegment s, double distance) {
        Point b = getBend();
        double len = s.getLength();
        // Needs a nonzero length, since a zero-length segment gives NaN coordinates.
        double dx = (s.getEnd().getX() - s.getStart().getX()) / len;
        double dy = (s.getEnd().getY() - s.getStart().getY()) / len;
        return new Point(b.getX() + dx * distance, b.getY() + dy * distance);
    }

    public List getPath() {
        List path = new ArrayList();
        // A width of zero or less leaves the corner uncut, so the bend stands alone.
        if (width > 0) {
            path.add(cutStart());
            path.add(cutEnd());
        } else {
            path.add(getBend());
        }
        return path;
    }
}
