package app.graph;

/**
 * Data for the edges of a graph.
 */
public interface EdgeMap extends DataMap {
}
