// Stand-in for the host's bend list.
package app.table;

import java.util.ArrayList;

/**
 * Stands in for the host's list of the bends of an edge visual. A cell is the bend itself; a
 * null cell means the end of the list.
 */
public class NodeList extends ArrayList {
    public Object first() {
        return get(0);
    }

    public Object last() {
        return get(size() - 1);
    }

    /**
     * Returns the cell of the first bend.
     */
    public Object peekNext() {
        return isEmpty() ? null : get(0);
    }

    /**
     * Returns the cell of the last bend.
     */
    public Object penultimate() {
        return isEmpty() ? null : get(size() - 1);
    }

    public Object neighborOf(DiagramNode node) {
        return node;
    }

    /**
     * Inserts before the cell; a null cell appends.
     */
    public void insertBefore(DiagramNode node, Object cell) {
        add(cell == null ? size() : indexOf(cell), node);
    }

    /**
     * Inserts after the cell; a null cell prepends.
     */
    public void insertAfter(DiagramNode node, Object cell) {
        add(cell == null ? 0 : indexOf(cell) + 1, node);
    }
}
