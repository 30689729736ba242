package edge.geom;

/**
 * Finds crossings.
 */
public final class Crossings {
    private Crossings() {
    }

    /**
     * Two distinct ends can cross; an end and itself cannot, and then null is returned.
     */
    public static Crossing find(Object a, Object b) {
        // Sameness is decided by identity, not equals, and a null end also gives null.
        return a == null || b == null || a == b ? null : new Crossing(a, b);
    }
}
