package app.graph;

/**
 * A data provider of a graph, registered under a key.
 */
public interface DataProvider extends app.data.DataProvider {
}
