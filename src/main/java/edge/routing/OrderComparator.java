package edge.routing;

import edge.util.DoubleComparer;
import java.util.Comparator;

/**
 * Orders route inputs by the interval of their segment at the partition's depth: minimum first,
 * then maximum.
 */
class OrderComparator implements Comparator {
    private final Partition partition;

    OrderComparator(Partition partition) {
        this.partition = partition;
    }

    public int compare(Object o1, Object o2) {
        // Both inputs need a segment at the partition's depth.
        Interval a = ((RouteInput) o1).edgeAt(partition.depth).getInterval();
        Interval b = ((RouteInput) o2).edgeAt(partition.depth).getInterval();
        int c = DoubleComparer.compare(a.getMin(), b.getMin());
        // Ties on the minimum fall back to the maximum: [0,5] comes before [0,7], which comes
        // before [1,2].
        return c != 0 ? c : DoubleComparer.compare(a.getMax(), b.getMax());
    }
}
