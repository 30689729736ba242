package diagram.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * A node; it keeps the edges attached to it.
 */
public class Node extends Vertex {
    private final List edges = new ArrayList();

    public void attach(Edge e) {
        edges.add(e);
    }

    public void detach(Edge e) {
        // Only the first occurrence is removed, found by identity since Edge keeps the default
        // equals.
        edges.remove(e);
    }

    public boolean isAttached(Edge e) {
        return edges.contains(e);
    }
}
