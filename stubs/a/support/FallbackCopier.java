// Stand-in for the outside library's plain graph copier.
package a.support;

import a.graph.Edge;
import a.graph.Node;
import a.graph.Vertex;

import java.util.Map;

/**
 * Stands in for the outside library's plain copier: copies vertices and edges with no visual.
 */
public class FallbackCopier implements a.util.WorkingGraph {
    public Vertex copyNodeState(Node copy, Vertex original) {
        return copy.createVertex();
    }

    public Edge copyEdgeState(Node copy, Vertex source, Vertex target, Edge original) {
        return copy.createEdge(source, target);
    }

    public void restoreState(Node original, Node copy) {
    }

    public void restoreStateMaps(Node original, Node copy, Map nodeCopies, Map edgeCopies) {
    }
}
