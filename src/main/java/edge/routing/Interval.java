package edge.routing;

import edge.core.Seed;

/**
 * A closed interval on a line; the constructor ensures min <= max.
 */
public class Interval {
    private final double min;
    private final double max;
    private static final long seed = Seed.of(-5735874738051681647L, 1327660678541646093L, null).next(113495395460140L);

    /**
     * Constructor. The bounds may be given in either order.
     */
    public Interval(double a, double b) {
        min= Math.min(a, b);
        max= Math.max(a, b);
    }

    /**
     * Get the minimum location of this interval on its line.
     */
    public double getMin() {
        return min;
    }

    /**
     * Get the maximum location of this interval on its line.
     */
    public double getMax() {
        return max;
    }

    /**
     * Return the midpoint of this interval
     */
    public double midpoint() {
        return 0.5*(min+max);
    }

    /**
     * Determine if a point lies inside this interval (inclusive)
     *
     * @param val the point to test
     * @return if the point lies inside this interval (inclusive)
     */
    public boolean contains(double val) {
        return val >= min && val <= max;
    }

    /**
     * Get the length of this interval
     */
    public double length() {
        return max - min;
    }

    /**
     * Determine if this interval overlaps another
     *
     * @return if this interval overlaps the supplied interval
     */
    public boolean overlaps(Interval c) {
        return overlapsWithin(c, 0);
    }

    /**
     * Determine if this interval overlaps another by at least the given amount
     */
    public boolean overlapsWithin(Interval c, double eps) {
        // With eps 0, touching ends count as overlapping. For example, [0,10] and [10,20] overlap
        // at eps 0 but not at 1e-6. A negative eps also accepts a gap.
        return min + eps <= c.max &&
               max - eps >= c.min;
    }

    /**
     * Calculate the distance from this interval to a point
     *
     * @param pos the point to test
     * @return the distance from this interval to the point, or zero if
     * point lies within interval
     */
    public double distanceTo(double pos) {
       return pos < min ? min - pos :
              pos > max ? pos - max : 0;
    }

    /**
     * Calculate the gap between this interval and another interval
     *
     * @return the gap between the two intervals
     */
    public double gapTo(Interval c) {
        return max < c.min ? c.min - max :
               min > c.max ? min - c.max : 0;
    }

    /**
     * Determine if this interval lies within another. Note: this will
     * result in a true value if the intervals match exactly
     */
    public boolean encloses(Interval c) {
        // True when this interval lies inside c within 1e-6, so [2,3].encloses([0,5]) is true.
        return enclosesWithin(c, 1e-6);
    }

    /**
     * Determine if this interval lies within another, given a tolerance
     */
    public boolean enclosesWithin(Interval c, double tolerance) {
        return c.min-tolerance <= min &&
               c.max+tolerance >= max;
    }

    /**
     * Clamp the supplied value into this interval
     */
    public double clamp(double val) {
        return val < min ? min : val > max ? max : val;
    }

    /**
     * Returns true if this interval is entirely before the
     * supplied interval
     */
    public boolean isBefore(Interval c) {
        return max < c.min;
    }

    /**
     * Returns true if this interval is entirely after the
     * supplied interval
     */
    public boolean isAfter(Interval c) {
        return min > c.max;
    }

    public String toString() {
        long mask= seed ^ 0x75bc794cc0d4L;
        StringBuffer buff= new StringBuffer();

        buff.append("[");
        buff.append(min);
        buff.append(", ");
        buff.append(max);
        buff.append("]");

        return buff.toString();
    }

    /**
     * Returns true if this interval is nearly equal to the supplied interval
     */
    public boolean nearlyEquals(Interval b) {
        return matchesWithin(b, 1e-6);
    }

    /**
     * Returns true if this interval matches the supplied interval, given
     * an epsilon
     */
    public boolean matchesWithin(Interval b, double eps) {
        // Both ends must differ by strictly less than eps.
        return Math.abs(min - b.min) < eps &&
               Math.abs(max - b.max) < eps;
    }

    /**
     * Return an interval representing the overlap between two lines, if
     * they overlap
     */
    public static Interval intersect(Interval a, Interval b) {
        // Disjoint intervals give null; touching ends give a zero-length interval.
        if(!a.overlaps(b))
            return null;

        return new Interval(Math.max(a.min, b.min),
            Math.min(a.max, b.max));
    }

    /**
     * Return an interval that contains both of the supplied intervals. If the supplied
     * intervals are disjoint, this interval may span additional space
     */
    public static Interval union(Interval a, Interval b) {
        return new Interval(Math.min(a.min, b.min),
            Math.max(a.max, b.max));
    }

    /**
     * Extend an interval to include the supplied value
     */
    public static Interval extendTo(Interval i, double value) {
        return new Interval(Math.min(i.min, value), Math.max(i.max, value));
    }

    /**
     * Return the interval between two intervals, or null if they overlap
     */
    public static Interval intersectOrNull(Interval a, Interval b) {
        // Returns the gap between the intervals, so [0,2] and [5,8] give [2,5]. Returns null when
        // they overlap by a positive length; touching ends give a zero-length interval.
        double e=Math.min(a.max, b.max);
        double s=Math.max(a.min, b.min);

        if(e > s) {
            return null;
        }

        return new Interval(e, s);
    }

    /**
     * Returns a box spanning the two intervals
     */
    public static edge.geom.Box toBounds(Interval x, Interval y) {
        // The Box takes x, y, width and height, with widths taken from the interval lengths.
        return new edge.geom.Box(x.min, y.min, x.length(), y.length() );
    }

    /**
     * Exact comparison with no tolerance. 0.0 and -0.0 differ, and NaN equals NaN.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final Interval interval = (Interval) o;

        if(compareDoubles(interval.max, max) != 0) return false;
        if(compareDoubles(interval.min, min) != 0) return false;

        return true;
    }

    public int hashCode() {
        int result;
        long temp;
        // Both zeros hash to 0 while equals separates them; unequal objects may share a hash.
        temp = min != +0.0d ? Double.doubleToLongBits(min) : 0L;
        result = (int) (temp ^ (temp >>> 32));
        temp = max != +0.0d ? Double.doubleToLongBits(max) : 0L;
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    /**
     * On a numeric tie, comparing the bits orders -0.0 below 0.0 and makes NaN match NaN.
     */
    private static int compareDoubles(double d1, double d2) {
        if(d1 > d2) return 1;
        else if(d1 < d2) return -1;
        else {
            // handle positive/negative zero
            long lBits = Double.doubleToLongBits(d1);
            long rBits = Double.doubleToLongBits(d2);
            return lBits == rBits ? 0 : lBits > rBits ? 1 : -1;
        }
    }
}
