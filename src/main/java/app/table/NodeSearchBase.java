/*
 * Keeps an edge list for subclasses and hands the node to the superclass; the two-argument
 * constructor starts the list with one edge.
 */
package app.table;

import a.graph.Edge;
import a.graph.EdgeList;
import a.graph.Node;

/**
 * Base of the levels that carry edges.
 */
abstract class NodeSearchBase extends TraversalBase {
    final EdgeList edges = new EdgeList();

    NodeSearchBase(Node node) {
        super(node);
    }

    NodeSearchBase(Node node, Edge edge) {
        super(node);
        edges.add(edge);
    }

    void addEdge(Edge edge) {
        edges.add(edge);
    }
}
