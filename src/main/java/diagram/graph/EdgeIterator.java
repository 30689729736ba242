package diagram.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks over a snapshot of edges: next() gives the current edge and does not move,
 * advance() moves on.
 */
public class EdgeIterator {
    private final List edges;
    private int index;

    public EdgeIterator(List edges) {
        // The list is copied, so edges added to the graph during a walk are not visited.
        this.edges = new ArrayList(edges);
    }

    public boolean hasNext() {
        return index < edges.size();
    }

    /**
     * Calling next() again without advance() gives the same edge; calling it past the end throws.
     */
    public Edge next() {
        return (Edge) edges.get(index);
    }

    public void advance() {
        index++;
    }
}
