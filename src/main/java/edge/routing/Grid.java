/*
 * Models a regular grid of lines spaced evenly from an origin, with one set of lines along x and
 * one along y, and answers how ranges on either axis meet those lines. indexFloor and indexCeil
 * find the nearest line strictly below or strictly above a value. Snapping, fit tests and
 * nearest-line searches build on these two, and some of them allow the spacing to be halved a
 * bounded number of times. The AxisSpan overloads pick the axis from the span's orientation.
 */
package edge.routing;

public final class Grid {
    private static final double EPSILON = 1.0E-6;
    private static final double UNIT = 1.0;
    private final double originX;
    private final double originY;
    private final double spacing;

    public Grid(double originX, double originY, double spacing) {
        this.originX = originX;
        this.originY = originY;
        // Spacing is clamped to at least 1.0, so the index arithmetic never divides by zero or by
        // a tiny step.
        this.spacing = Math.max(UNIT, spacing);
    }

    public double getOriginX() {
        return originX;
    }

    public double getOriginY() {
        return originY;
    }

    public double getSpacing() {
        return spacing;
    }

    /**
     * True when the first line at or above min is no more than max plus EPSILON, or when either
     * end is unbounded; at spacing 10, [21, 29] fails because the line after 20 is 30, and [25,
     * 40] passes with 30.
     */
    boolean fitsInterval(Interval range, boolean horizontal) {
        if (range.getMin() == -Double.MAX_VALUE || range.getMax() == Double.MAX_VALUE) {
            return true;
        }
        double start = coordinateAt(indexFloor(range.getMin(), horizontal), horizontal);
        double end = start + spacing;
        return end <= range.getMax() + EPSILON;
    }

    /**
     * Returns how many halvings put a subdivision point inside the range, and gives 0 for an
     * unbounded range. For example, [21, 29] at spacing 10 starts with 20 and 30, halves the cell
     * to reach 25, and returns 1.
     */
    int countFit(Interval range, boolean horizontal, int maxDivisions) {
        if (range.getMin() == -Double.MAX_VALUE || range.getMax() == Double.MAX_VALUE) {
            return 0;
        }
        double lower = coordinateAt(indexFloor(range.getMin(), horizontal), horizontal);
        double upper = lower + spacing;

        // halves the cell until its upper end fits the range; -1 if it never does
        int step = 0;
        while (step <= maxDivisions) {
            if (upper <= range.getMax() + EPSILON) {
                return step;
            }
            double mid = (lower + upper) / 2.0;
            // The half lying below min is dropped, so upper stays the smallest subdivision point
            // at or above min.
            if (mid < range.getMin() - EPSILON) {
                lower = mid;
            } else {
                upper = mid;
            }
            ++step;
        }
        return -1;
    }

    /**
     * A span that is not vertical is measured along x against originX.
     */
    boolean fitsRange(AxisSpan range) {
        return fitsInterval(range.getInterval(), !range.isVertical());
    }

    AxisSpan snapRange(AxisSpan range) {
        Interval snapped = snapInterval(range.getInterval(), !range.isVertical());
        if (snapped != null) {
            return new AxisSpan(snapped, range.getOffset(), range.isVertical());
        }
        return null;
    }

    Interval snapInterval(Interval range, boolean horizontal) {
        // Only grid lines inside the range, ends included, are kept; a range [20, 30] at spacing 10
        // yields [20, 30], and [21, 29] has none and yields null.
        int start = indexFloor(range.getMin(), horizontal) + 1;
        int end = indexCeil(range.getMax(), horizontal) - 1;
        return end >= start ? new Interval(coordinateAt(start, horizontal), coordinateAt(end, horizontal)) : null;
    }

    double coordinateAt(int index, boolean horizontal) {
        return index * spacing + (horizontal ? originX : originY);
    }

    /**
     * Returns the index of the last line strictly below value: subtracting EPSILON moves a value
     * that sits on a line below it, and the check steps down once more if rounding still lands on
     * or above value, so 20 at origin 0 and spacing 10 gives 1, not 2.
     */
    int indexFloor(double value, boolean horizontal) {
        double scaled = (value - (horizontal ? originX : originY)) / spacing;
        double floor = Math.floor(scaled - EPSILON);
        if (coordinateAt((int) floor, horizontal) >= value) {
            return (int) (floor - 1.0);
        }
        return (int) floor;
    }

    /**
     * Mirror of indexFloor, giving the first line strictly above value, so 30 at origin 0 and
     * spacing 10 gives 4.
     */
    int indexCeil(double value, boolean horizontal) {
        double scaled = (value - (horizontal ? originX : originY)) / spacing;
        double ceil = Math.ceil(scaled + EPSILON);
        if (coordinateAt((int) ceil, horizontal) <= value) {
            return (int) (ceil + 1.0);
        }
        return (int) ceil;
    }

    /**
     * Uses no subdivision, so a range holding no whole grid line gives positive infinity.
     */
    double nearestCoordinate(double target, Interval range, boolean horizontal) {
        return nearestCoordinateLimited(target, range, horizontal, 0);
    }

    double nearestCoordinateLimited(double target, Interval range, boolean horizontal, int maxFit) {
        if (countFit(range, horizontal, maxFit) < 0) {
            return Double.POSITIVE_INFINITY;
        }

        // The search runs on the clamped value, but the distances below are measured against the
        // original target.
        double clamped = range.clamp(target);
        double lower = coordinateAt(indexFloor(clamped, horizontal), horizontal);
        double upper = lower + spacing;

        // narrows the cell around the clamped value by repeated halving
        int step = 0;
        while (step < maxFit) {
            double mid = (lower + upper) / 2.0;
            if (mid >= clamped) {
                upper = mid;
            } else {
                lower = mid;
            }
            ++step;
        }

        double lowerDist = Math.abs(lower - target);
        double upperDist = Math.abs(upper - target);
        boolean lowerCloser = lowerDist <= upperDist;

        double lowerFit = range.distanceTo(lower);
        double upperFit = range.distanceTo(upper);
        // Prefers lower when it is closer to target and inside the range, or when upper lies
        // outside and lower is nearer the range; otherwise upper wins. For range [15, 40], target
        // 26 and maxFit 0, the candidates are 20 and 30, both lie in the range, upper is closer,
        // and 30 is returned.
        if ((lowerCloser && lowerFit < EPSILON) || (upperFit > EPSILON && lowerFit < upperFit)) {
            return lower;
        }
        return upper;
    }

    double nearestCoordinateFor(double point, AxisSpan range) {
        return nearestCoordinate(point, range.getInterval(), !range.isVertical());
    }

    public String toString() {
        return "Grid[(" + originX + ";" + originY + "); " + spacing + "]";
    }

    /**
     * Gives the distance from point to the nearest whole grid line in the span, or infinity if the
     * span holds none.
     */
    double distanceTo(double point, AxisSpan range) {
        double nearest = nearestCoordinateFor(point, range);
        if (nearest == Double.POSITIVE_INFINITY) {
            return Double.POSITIVE_INFINITY;
        }
        return Math.abs(point - nearest);
    }
}
