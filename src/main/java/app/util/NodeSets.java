package app.util;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Builds the node and link sets an {@link Arranger} takes, keeping the given order.
 */
public class NodeSets {
    public static Set nodesOf(Collection nodes) {
        // Duplicates are dropped, and the first occurrence keeps its place.
        return new LinkedHashSet(nodes);
    }

    public static Set linksOf(Collection links) {
        return new LinkedHashSet(links);
    }
}
