package app.table;

import a.graph.Node;

/**
 * One level of a nested copy: carries its elements into a child graph.
 */
interface Cursor {
    /**
     * Carries the elements into the child and returns the state of the child.
     */
    Cursor createChild(Node child);

    /**
     * Carries the elements into the child without a state for it.
     */
    void collectAll(Node child);
}
