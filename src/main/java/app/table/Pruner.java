package app.table;

import java.util.Collection;
import java.util.Iterator;

/**
 * Drops the links whose ends are not both among the nodes.
 */
final class Pruner {
    static void prune(Collection nodes, Collection links) {
        for (Iterator i = links.iterator(); i.hasNext();) {
            app.graph.Edge e = (app.graph.Edge) i.next();
            if (!nodes.contains(e.source()) || !nodes.contains(e.target())) {
                // Removal goes through the iterator, so links must support Iterator.remove.
                i.remove();
            }
        }
    }
}
