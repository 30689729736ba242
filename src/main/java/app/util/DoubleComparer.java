package app.util;

/**
 * Compares numbers in their natural order.
 */
public class DoubleComparer {
    protected DoubleComparer() {
    }

    public static int compare(double a, double b) {
        // NaN sorts above every number, and -0.0 sorts below 0.0.
        return Double.compare(a, b);
    }
}
