// Stand-in for the host loader's source of results.
package app.table;

/**
 * Computes the result to load into a graph, for instance new item locations.
 */
public interface LoadSource {
    Object load(StateGraph graph);
}
