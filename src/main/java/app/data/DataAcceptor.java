package app.data;

/**
 * Takes a value for an item.
 */
public interface DataAcceptor {
    void set(Object item, Object value);

    /**
     * Java picks the overload from the static type of value at compile time.
     */
    void set(Object item, int value);

    void set(Object item, float value);

    void set(Object item, double value);

    void set(Object item, boolean value);
}
