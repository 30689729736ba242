package app.table.hierarchy;

import app.graph.Vertex;
import app.table.DiagramGraph;

import java.util.HashMap;
import java.util.Map;

/**
 * Parent index of the nested nodes of a diagram graph. It registers itself with the graph.
 */
public class TreeIndex {
    private final Map parents = new HashMap();

    public TreeIndex(DiagramGraph graph) {
        // Making an index is enough to attach it to the graph.
        graph.setTreeIndex(this);
    }

    /**
     * Returns the parent, or null at the top level.
     */
    public Vertex parentOf(Vertex v) {
        return (Vertex) parents.get(v);
    }

    /**
     * Nests the child under the parent; a null parent puts it at the top level.
     */
    public void setParent(Vertex child, Vertex parent) {
        // Removing the entry instead of storing null keeps top-level children out of the map.
        if (parent == null) {
            parents.remove(child);
        } else {
            parents.put(child, parent);
        }
    }
}
