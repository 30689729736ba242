package app.table;

import a.graph.Edge;
import a.graph.EdgeList;
import a.graph.Vertex;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.LinkedList;

/**
 * Depth-first walk over the out-edges from a start vertex, one step at a time. A handed edge
 * waits in pending until its target has been taken up.
 */
final class EdgeCollector {
    final LinkedList pending = new LinkedList();
    final BitSet visited = new BitSet();
    private final EdgeList edges = new EdgeList();

    void addEdge(Edge edge) {
        pending.add(edge);
        edges.add(edge);
    }

    /**
     * Returns the edges handed in, in order; visited then holds every vertex reached.
     */
    EdgeList collect(Vertex start) {
        ArrayList stack = new ArrayList();
        // The start is marked visited before its frame is pushed, so it is never pushed again.
        visited.set(start.index());
        stack.add(new SelectedNodeIterator(this, start));
        while (!stack.isEmpty()) {
            Advancer top = (Advancer) stack.get(stack.size() - 1);
            // Only the top frame advances, which makes the walk depth-first. A finished frame is
            // popped.
            if (top.advance()) {
                stack.remove(top);
            }
            // After each step every pending target is taken up. A vertex is marked when pushed, so
            // it gets one frame at most.
            while (!pending.isEmpty()) {
                Vertex v = ((Edge) pending.removeFirst()).target();
                if (!visited.get(v.index())) {
                    visited.set(v.index());
                    stack.add(new SelectedNodeIterator(this, v));
                }
            }
        }
        // Edges come back in the order they were handed in, including edges to vertices already
        // visited.
        return edges;
    }
}
