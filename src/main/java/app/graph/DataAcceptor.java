package app.graph;

/**
 * A data acceptor of a graph.
 */
public interface DataAcceptor extends app.data.DataAcceptor {
}
