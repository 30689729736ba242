/*
 * Sorts routed edges by their left coordinate: the minimum of their bounds interval when one is
 * set, otherwise their anchor position, compared through DoubleComparer.
 */
package edge.routing;

import edge.util.DoubleComparer;

import java.util.Comparator;

class LeftEdgeComparator implements Comparator {
    public int compare(Object o1, Object o2) {
        RoutedEdge e1= (RoutedEdge) o1;
        RoutedEdge e2= (RoutedEdge) o2;

        double val1, val2;

        val1= e1.getBounds() != null ? e1.getBounds().getMin() :
            e1.getAnchor().getPosition();

        val2= e2.getBounds() != null ? e2.getBounds().getMin() :
            e2.getAnchor().getPosition();

        return DoubleComparer.compare(val1, val2);
    }
}
