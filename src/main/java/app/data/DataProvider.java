package app.data;

/**
 * Gives a value for each item it knows.
 */
public interface DataProvider {
    /**
     * Returns the value of the given item, or null.
     */
    Object get(Object item);
}
