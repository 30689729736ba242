package diagram.geom;

import java.util.List;

/**
 * Walks over the segments between consecutive points of a path: next() gives the
 * current segment and does not move, advance() moves on.
 */
public class PointCursor {
    private final List points;
    private int index;

    public PointCursor(List points) {
        this.points = points;
    }

    public boolean hasNext() {
        // A path of n points has n - 1 segments, so fewer than two points give none.
        return index < points.size() - 1;
    }

    /**
     * Calling it again without advance() returns the same segment.
     */
    public LineSegment next() {
        return new LineSegment((Point) points.get(index), (Point) points.get(index + 1));
    }

    public void advance() {
        index++;
    }
}
