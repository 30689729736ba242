package app.table;

import a.graph.Node;

/**
 * Base of the levels of a nested copy: the graph whose elements are carried.
 */
abstract class TraversalBase implements Cursor {
    final Node owner;

    /**
     * The owner stays the same for the life of the level.
     */
    TraversalBase(Node owner) {
        this.owner = owner;
    }

    Node getOwner() {
        return owner;
    }
}
