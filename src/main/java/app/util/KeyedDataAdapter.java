package app.util;

import app.graph.DataMap;
import app.graph.DataProvider;
import app.graph.Graph;

/**
 * Puts a writable map under a key of a graph. The map answers with the value written to it, or
 * else with the provider that was registered before; {@link #restore()} puts that one back.
 */
public class KeyedDataAdapter implements DataMap {
    private final Graph graph;
    private final Object key;
    private final DataProvider old;
    private final DataMap values = Maps.createNodeMap();

    private KeyedDataAdapter(Graph graph, Object key) {
        this.graph = graph;
        this.key = key;
        // The previous provider is captured before create() registers this adapter in its place.
        this.old = graph.getDataProvider(key);
    }

    public static KeyedDataAdapter create(Graph graph, Object key) {
        KeyedDataAdapter adapter = new KeyedDataAdapter(graph, key);
        graph.setDataProvider(key, adapter);
        return adapter;
    }

    /**
     * Returns the map now registered under the key.
     */
    public DataMap getMap() {
        return this;
    }

    public void restore() {
        // Puts back the provider seen at creation, even if another one was registered since.
        graph.setDataProvider(key, old);
    }

    public Object get(Object item) {
        Object value = values.get(item);
        // A missing or null value falls through to the old provider; with no old provider, that
        // null is returned.
        return value != null || old == null ? value : old.get(item);
    }

    public boolean getBool(Object item) {
        // Anything but Boolean.TRUE, including a missing value, reads as false.
        return Boolean.TRUE.equals(get(item));
    }

    public void setBool(Object item, boolean value) {
        values.set(item, value);
    }

    public void set(Object item, Object value) {
        values.set(item, value);
    }

    public void set(Object item, int value) {
        values.set(item, value);
    }

    public void set(Object item, float value) {
        values.set(item, value);
    }

    public void set(Object item, double value) {
        values.set(item, value);
    }

    public void set(Object item, boolean value) {
        values.set(item, value);
    }
}
