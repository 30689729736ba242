// Stand-in for the outside library's graph-copy hooks.
package a.layout;

import a.graph.Edge;
import a.graph.Node;
import a.graph.Vertex;

import java.util.Map;

/**
 * Stands in for the outside library's graph-copy hooks: how a vertex or edge is copied into a
 * copy graph, and what is restored afterwards.
 */
public interface WorkingGraph {
    Vertex copyNodeState(Node copy, Vertex original);

    Edge copyEdgeState(Node copy, Vertex source, Vertex target, Edge original);

    void restoreState(Node original, Node copy);

    void restoreStateMaps(Node original, Node copy, Map nodeCopies, Map edgeCopies);
}
