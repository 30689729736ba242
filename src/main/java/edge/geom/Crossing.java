package edge.geom;

/**
 * Two ends that may cross.
 */
public class Crossing {
    public final Object first;
    public final Object second;

    /**
     * The order is kept: (a, b) and (b, a) are different crossings.
     */
    public Crossing(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
