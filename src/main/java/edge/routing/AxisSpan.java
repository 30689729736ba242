package edge.routing;

/**
 * An interval on a line parallel to an axis; offset is where that line lies on the other axis.
 * A vertical span runs along y.
 */
class AxisSpan {
    private final Interval interval;
    /**
     * For a vertical span, offset is the x of its line; otherwise it is the y.
     */
    private final double offset;
    private final boolean vertical;

    AxisSpan(Interval interval, double offset, boolean vertical) {
        this.interval = interval;
        this.offset = offset;
        this.vertical = vertical;
    }

    /**
     * Example: min 2, max 8, offset 5 and vertical give the line x = 5, running from y 2 to y 8.
     */
    AxisSpan(double min, double max, double offset, boolean vertical) {
        this(new Interval(min, max), offset, vertical);
    }

    Interval getInterval() {
        return interval;
    }

    double getOffset() {
        return offset;
    }

    boolean isVertical() {
        return vertical;
    }
}
