package app.graph;

/**
 * Data that can be read and written.
 */
public interface DataMap extends DataProvider, DataAcceptor {
    /**
     * Returns the boolean value of the item; false when it has none.
     */
    boolean getBool(Object item);

    /**
     * The value is read back by getBool; items never set read as false.
     */
    void setBool(Object item, boolean value);
}
