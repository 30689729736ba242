package app.table;

import a.graph.Vertex;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.LinkedList;
import java.util.List;

/**
 * Depth-first search over the out-edges of a graph, one step at a time, taking each vertex once.
 * Each vertex reached waits in pending until the search takes it up; expandable ones get a frame
 * on the stack.
 */
final class RouteSearch {
    final SearchModel model;
    final LinkedList pending = new LinkedList();
    final BitSet visited;
    final ArrayList stack = new ArrayList();
    Vertex current;

    RouteSearch(a.graph.Node graph) {
        // Sized by the vertex count, since each vertex marks the bit at its index().
        this.visited = new BitSet(graph.vertices().size());
        this.model = new OutEdgeModel(visited);
    }

    void visit(Vertex v) {
        pending.add(v);
    }

    /**
     * Returns the vertex of the frame being walked.
     */
    static Vertex getCurrent(RouteSearch search) {
        return search.current;
    }

    /**
     * Returns the start and the vertices reached from it, in the order visited.
     */
    List search(Vertex start) {
        ArrayList reached = new ArrayList();
        // Marked before the loop, so the model never offers the start as a successor.
        visited.set(start.index());
        reached.add(start);
        stack.add(new ExpandedNode(this, start));
        while (!stack.isEmpty()) {
            Advancer top = (Advancer) stack.get(stack.size() - 1);
            // True means the frame has nothing left; dropping it lets the frame below carry on.
            if (top.advance()) {
                stack.remove(top);
            }
            // Vertices queued by visit() during this step join the result now, in the order they
            // arrived.
            reached.addAll(pending);
            pending.clear();
        }
        return reached;
    }
}
