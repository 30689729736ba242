/*
 * Orders Integer indices by the double stored at that index in a shared locations array, so
 * sorting the indices ranks them by location without moving the values.
 */
package edge.routing;

import java.util.Comparator;

class IndexComparator implements Comparator {
    private final double[] minMaxLocations;
    private final Sorter outer;

    IndexComparator(Sorter outer, double[] locations) {
        this.outer= outer;
        this.minMaxLocations= locations;
    }

    /**
     * With locations {5.0, 2.0}, compare(0,1) returns 1. If either value is NaN, both tests fail
     * and the result is 0.
     */
    public int compare(Object o, Object o1) {
        int fromIdx=((Integer)o).intValue();
        int toIdx=((Integer)o1).intValue();

        double v1= minMaxLocations[fromIdx];
        double v2= minMaxLocations[toIdx];

        if(v1 < v2)
            return -1;
        else if(v1 > v2)
            return 1;
        else
            return 0;
    }
}
