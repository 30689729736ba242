package diagram.data;

/**
 * Answers a value for a key.
 */
public abstract class BaseLookup {
    /**
     * Returns the value for the key, or null.
     */
    public abstract Object get(Object key);
}
