package app.graph;

/**
 * Data for the nodes of a graph.
 */
public interface NodeMap extends DataMap {
}
