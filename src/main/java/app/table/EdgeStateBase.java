package app.table;

import a.graph.Node;
import a.graph.Vertex;
import a.graph.VertexList;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the vertex states: the selection is the collected vertex list; the store maps each
 * original it carried to its copy.
 */
abstract class EdgeStateBase extends NodeCollectorBase implements TraversalState {
    final Map store = new HashMap();
    /**
     * This holds whatever list nodes refers to once the base constructor has run, so collected
     * vertices show up in the selection.
     */
    final VertexList selection = nodes;

    EdgeStateBase(Node node) {
        super(node);
    }

    EdgeStateBase(Node node, Vertex vertex) {
        super(node, vertex);
    }

    EdgeStateBase(Node node, VertexList nodeList) {
        super(node, nodeList);
    }

    public void collectAll(Node child) {
        removeChild(child);
    }
}
