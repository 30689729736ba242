package app.util;

/**
 * Distance measure of a neighbour search. The standard one counts every edge as one step.
 */
public class Metrics {
    /**
     * One shared instance, so standard() always returns the same object.
     */
    private static final Metrics STANDARD = new Metrics();

    public static Metrics standard() {
        return STANDARD;
    }
}
