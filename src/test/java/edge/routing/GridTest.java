/*
 * Tests a grid with origin (0,0) and spacing 10. It covers snapping intervals and coordinates to
 * grid lines, line indices and distances, and how many lines fit into an interval too narrow for a
 * whole cell.
 */
package edge.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class GridTest {
    private final Grid grid = new Grid(0, 0, 10);

    @Test
    public void snapsToGridLines() {
        // [15,42] snaps inward to [20,40]. [21,29] contains no multiple of 10, so snapping gives
        // null.
        assertEquals(new Interval(20, 40), grid.snapInterval(new Interval(15, 42), true));
        assertNull(grid.snapInterval(new Interval(21, 29), true));
        // The nearest grid line inside [15,42] is 20 for 23 and 30 for 27.
        assertEquals(20, grid.nearestCoordinate(23, new Interval(15, 42), true), 0);
        assertEquals(30, grid.nearestCoordinate(27, new Interval(15, 42), false), 0);
        assertEquals(1, grid.indexFloor(20, true));
        assertEquals(3, grid.indexCeil(20, true));
        // 45 lies 5 past the lines of the span [15,42].
        assertEquals(5, grid.distanceTo(45, new AxisSpan(15, 42, 0, false)), 0);
        // A spacing of 0.2 is reported as 1.
        assertEquals(1, new Grid(0, 0, 0.2).getSpacing(), 0);
        assertEquals("Grid[(0.0;0.0); 10.0]", grid.toString());
    }

    @Test
    public void halvesCellsThatDoNotFit() {
        Interval narrow = new Interval(21, 24);
        // [21,24] contains no grid line. Asked with 3 it reports 2, and asked with 1 it reports
        // -1.
        assertEquals(2, grid.countFit(narrow, true, 3));
        assertEquals(-1, grid.countFit(narrow, true, 1));
        // With no grid line inside the interval, the nearest coordinate is positive infinity.
        assertEquals(Double.POSITIVE_INFINITY, grid.nearestCoordinate(23, narrow, true), 0);
        // The limited variant finds 22.5, the centre of [21,24], where the plain variant found
        // none.
        assertEquals(22.5, grid.nearestCoordinateLimited(23, narrow, true, 2), 0);
        assertEquals(0, grid.countFit(new Interval(-Double.MAX_VALUE, 3), true, 0));
    }
}
