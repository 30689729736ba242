package app.graph;

/**
 * Finds a node by a key.
 */
public interface KeyIndex {
    void put(Object key, Node node);

    /**
     * Returns the node stored under the key, or null (also for a null key).
     */
    Object get(Object key);
}
