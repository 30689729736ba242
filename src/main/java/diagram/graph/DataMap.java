package diagram.graph;

import java.util.HashMap;

/**
 * Values by item, such as flags by edge.
 */
public class DataMap extends HashMap {
    /**
     * Returns false for an item without a value.
     */
    public boolean getBool(Object item) {
        return Boolean.TRUE.equals(get(item));
    }

    /**
     * Returns 0 for an item without a value.
     */
    public double getDouble(Object item) {
        Object v = get(item);
        // A value that is not a Number throws ClassCastException.
        return v == null ? 0.0 : ((Number) v).doubleValue();
    }
}
