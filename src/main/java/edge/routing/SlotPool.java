package edge.routing;

import edge.base.ListNode;
import edge.base.NodeList;

/**
 * The lanes of one channel, horizontal and vertical ones apart, and the extent they take:
 * coordinates 0 and 2 bound the horizontal ports, 1 and 3 the vertical ones.
 */
class SlotPool {
    private final double spacing;
    private final NodeList horizontal = new NodeList();
    private final NodeList vertical = new NodeList();
    /**
     * NaN marks an unset bound, and the first setCoordinate takes its value as given.
     */
    private final double[] coordinates = {Double.NaN, Double.NaN, Double.NaN, Double.NaN};
    private NodeList lanes;
    private Object horizontalMarker;
    private Object verticalMarker;
    private int slots;

    SlotPool(double spacing) {
        this.spacing = spacing;
    }

    /**
     * The slots placed in this pool.
     */
    NodeList getLanes() {
        return lanes;
    }

    void setLanes(NodeList lanes) {
        this.lanes = lanes;
    }

    NodeList getHorizontalLanes() {
        return horizontal;
    }

    NodeList getVerticalLanes() {
        return vertical;
    }

    /**
     * With replace false the extent only grows: 0 and 1 keep the larger value, 2 and 3 the smaller.
     */
    void setCoordinate(int index, double value, boolean replace) {
        double old = coordinates[index];
        // Example: index 0 holding 5 keeps 5 for value 3, while index 2 holding 5 takes 3.
        coordinates[index] = replace || Double.isNaN(old) ? value : index < 2 ? Math.max(old, value) : Math.min(old, value);
    }

    double getCoordinate(int index) {
        return coordinates[index];
    }

    double getSpacing() {
        return spacing;
    }

    void setHorizontalMarker(Object marker) {
        horizontalMarker = marker;
    }

    void setVerticalMarker(Object marker) {
        verticalMarker = marker;
    }

    /**
     * Appends the lane.
     */
    ListNode insertLane(Lane lane, NodeList list) {
        // Inserting before null appends at the end.
        return list.insertBefore(lane, null);
    }

    int nextSlot() {
        // Returns 0, 1, 2 and so on in call order.
        return slots++;
    }

    /**
     * Returns the coordinate of the lane that holds the port. The lanes lie spacing apart, in list
     * order, centered on the grid line nearest the middle of range (or on the middle itself when
     * that line is not inside), and never leave range. Where range leaves less than a spacing
     * free at each end, they share it evenly instead, with a gap at each end as wide as the one
     * between two lanes, so that no lane lies on an end.
     */
    double coordinateOf(RoutePort port, Interval range, Grid grid) {
        NodeList list = port.isHorizontal() ? horizontal : vertical;
        int k = 0;
        // k counts the lanes before the port's own lane, or before one sharing its owner. If none
        // matches, k ends at the list size.
        for (ListNode n = list.first(); n != null; n = n.next(), k++) {
            Lane lane = (Lane) n.value();
            if (lane.port == port || lane.owner != null && lane.owner == port.getOwner()) {
                break;
            }
        }
        double base = grid.nearestCoordinate(range.midpoint(), range, !port.isHorizontal());
        // NaN and a base on either end of the range both fail this test and fall back to the
        // middle.
        if (!(base > range.getMin() && base < range.getMax())) {
            base = range.midpoint();
        }
        int gaps = list.size() - 1;
        double step = spacing;
        // Example: 3 lanes give 2 gaps. With spacing 10 in a range from 0 to 30, 4 * 10 > 30, so
        // the step is 7.5 and the lanes lie at 7.5, 15 and 22.5.
        if ((gaps + 2) * spacing > range.length()) {
            step = range.length() / (gaps + 2);
            base = range.midpoint();
        }
        // Lanes center on base: lane 0 lies gaps / 2 steps below it.
        return range.clamp(base + (k - gaps / 2.0) * step);
    }
}
