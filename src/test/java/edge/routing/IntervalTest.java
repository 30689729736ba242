/*
 * Tests Interval, a one-dimensional range. The ends may be given in either order: new Interval(20,
 * 10) behaves as [10,20], as the intersection and union below show. The tests cover overlap with
 * and without tolerance, intersection, union, extension, the gap between disjoint intervals,
 * distances, clamping, containment, equality and the string form.
 */
package edge.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IntervalTest {
    @Test
    public void combinesIntervals() {
        Interval a = new Interval(0, 10);
        Interval b = new Interval(20, 10);
        // a and b touch only at 10. That counts for overlaps but not for overlapsWithin with a
        // tolerance.
        assertTrue(a.overlaps(b));
        assertFalse(a.overlapsWithin(b, 1e-6));
        // Touching intervals intersect in the single point [10,10], and disjoint ones give null.
        assertEquals(new Interval(10, 10), Interval.intersect(a, b));
        assertNull(Interval.intersect(new Interval(0, 2), new Interval(5, 8)));
        assertEquals(new Interval(0, 20), Interval.union(a, b));
        assertEquals(new Interval(-3, 10), Interval.extendTo(a, -3));
        // For disjoint intervals intersectOrNull returns the gap between them, here [2,5], and for
        // overlapping ones it returns null.
        assertEquals(new Interval(2, 5), Interval.intersectOrNull(new Interval(0, 2), new Interval(5, 8)));
        assertNull(Interval.intersectOrNull(a, new Interval(5, 8)));
        // The width of the bounds comes from the first interval, 50.
        assertEquals(50, Interval.toBounds(new Interval(0, 50), new Interval(0, 40)).getWidth(), 0);
    }

    @Test
    public void measuresAndCompares() {
        Interval a = new Interval(0, 10);
        // Distance is measured to the nearest end, and a point inside the interval has distance 0.
        assertEquals(3, a.distanceTo(13), 0);
        assertEquals(0, a.distanceTo(4), 0);
        assertEquals(3, a.gapTo(new Interval(13, 14)), 0);
        assertEquals(10, a.clamp(12), 0);
        assertEquals(5, a.midpoint(), 0);
        // encloses is true when the receiver lies inside the argument, so [2,3] encloses [0,5].
        assertTrue(new Interval(2, 3).encloses(new Interval(0, 5)));
        // A tiny overshoot of 1e-7 is tolerated. An overshoot of 0.1 exceeds the explicit
        // tolerance of 0.05.
        assertTrue(new Interval(0, 10.0000001).encloses(a));
        assertFalse(new Interval(0, 10.1).enclosesWithin(a, 0.05));
        assertTrue(a.nearlyEquals(new Interval(0, 10.0000001)));
        assertFalse(a.matchesWithin(new Interval(0, 11), 1));
        // Equality tells 0.0 from -0.0 and treats NaN as equal to NaN, as Double.equals does.
        assertFalse(new Interval(0.0, 1).equals(new Interval(-0.0, 1)));
        assertEquals(new Interval(Double.NaN, 1), new Interval(Double.NaN, 1));
        assertEquals("[0.0, 10.0]", a.toString());
    }
}
