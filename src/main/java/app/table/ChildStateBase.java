package app.table;

import a.graph.Edge;
import a.graph.Node;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the edge states: the selection is this state's own edge list; the store maps each
 * original it carried to its copy.
 */
abstract class ChildStateBase extends NodeSearchBase implements TraversalState {
    final Map store = new HashMap();
    /**
     * The selection is this object itself, so adding an edge to the selection adds to this state's
     * own edges.
     */
    final NodeSearchBase selection = this;

    ChildStateBase(Node node) {
        super(node);
    }

    ChildStateBase(Node node, Edge edge) {
        super(node, edge);
    }

    public void collectAll(Node child) {
        // No state is made for the child; it is only passed to removeChild.
        removeChild(child);
    }
}
