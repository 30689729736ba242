package app.table;

import a.graph.Node;

/**
 * A {@link Cursor} whose no-state step is named removeChild.
 */
interface TraversalState extends Cursor {
    /**
     * Returns the state for the next nested level down, made from this one.
     */
    TraversalState createChild(Node child);

    void removeChild(Node child);
}
