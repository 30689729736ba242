package app.table;

import a.graph.Vertex;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.LinkedList;
import java.util.List;

/**
 * Depth-first search over a {@link SearchModel}, one step at a time. Each vertex reached waits in
 * pending until the search takes it up; expandable ones get a frame on the stack.
 */
final class RouteSearch {
    final SearchModel model;
    final LinkedList pending = new LinkedList();
    final BitSet visited = new BitSet();
    final ArrayList stack = new ArrayList();
    Vertex current;

    RouteSearch(SearchModel model) {
        this.model = model;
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
        visited.set(start.index());
        reached.add(start);
        stack.add(new ExpandedNode(this, start));
        while (!stack.isEmpty()) {
            Advancer top = (Advancer) stack.get(stack.size() - 1);
            if (top.advance()) {
                stack.remove(top);
            }
            reached.addAll(pending);
            pending.clear();
        }
        return reached;
    }
}
