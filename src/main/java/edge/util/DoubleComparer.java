package edge.util;

/**
 * The number comparison of {@link app.util.DoubleComparer}, under this package's name.
 */
public class DoubleComparer extends app.util.DoubleComparer {
    /**
     * This constructor is private, so no other class can create or extend this one.
     */
    private DoubleComparer() {
    }
}
