package app.table;

import app.table.hierarchy.TreeIndex;

import java.util.Collection;
import java.util.Iterator;

/**
 * Link collection by policy. Each filter is the collection the links go into; collect adds the
 * edges of the given direction (1 in, 2 out, else both) between the nodes.
 */
final class LinkCollectors {
    static Collection linkFilter(Collection links) {
        // Returns the given collection itself, so links go straight into it.
        return links;
    }

    static Collection depthFilter(Collection links, Collection leaves, int depth) {
        return links;
    }

    static Collection pairFilter(Collection links, Collection leaves) {
        return links;
    }

    static void collect(TreeIndex index, Collection nodes, byte type, int depth, boolean lowest, Collection links) {
        for (Iterator i = nodes.iterator(); i.hasNext();) {
            app.graph.Vertex v = (app.graph.Vertex) i.next();
            // Any type other than predecessors or successors takes all edges.
            app.graph.EdgeIterator it = type == NeighborhoodSettings.NEIGHBORHOOD_PREDECESSORS ? v.inEdges()
                    : type == NeighborhoodSettings.NEIGHBORHOOD_SUCCESSORS ? v.outEdges() : v.allEdges();
            for (; it.hasNext(); it.advance()) {
                // Only edges whose other end is also among the nodes are kept. With both
                // directions, an edge is met from each end, so it is added twice unless links is a
                // set.
                if (nodes.contains(it.current().opposite(v))) {
                    links.add(it.current());
                }
            }
        }
    }
}
