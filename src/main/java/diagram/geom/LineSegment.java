package diagram.geom;

import java.awt.geom.Rectangle2D;

/**
 * A straight piece of a path from a start point to an end point.
 */
public class LineSegment {
    private final Point start;
    private final Point end;

    public LineSegment(Point start, Point end) {
        this.start = start;
        this.end = end;
    }

    public Point getStart() {
        return start;
    }

    public Point getEnd() {
        return end;
    }

    public double getLength() {
        return Point.distance(start.getX(), start.getY(), end.getX(), end.getY());
    }

    /**
     * Returns true if the segment meets the rectangle, border included.
     */
    public boolean overlaps(Rectangle r) {
        // Uses Rectangle2D's line test; a segment lying wholly inside the rectangle also counts.
        return new Rectangle2D.Double(r.getX(), r.getY(), r.getWidth(), r.getHeight())
                .intersectsLine(start.getX(), start.getY(), end.getX(), end.getY());
    }

    public String toString() {
        return start + "-" + end;
    }
}
