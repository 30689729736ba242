/*
 * Walks a copy of an edge list taken when the cursor is made, starting at position 0; the alias
 * methods share that one position, and node() passes the anchor to opposite(), or takes target()
 * when the anchor is null.
 */
package app.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks over a snapshot of a list of edges.
 */
class ListCursor implements EdgeIterator {
    private final List edges;
    private final Vertex anchor;
    private int pos;

    ListCursor(List edges, Vertex anchor) {
        this.edges = new ArrayList(edges);
        this.anchor = anchor;
    }

    public boolean ok() {
        return pos < edges.size();
    }

    public boolean isValid() {
        return ok();
    }

    public boolean hasNext() {
        return ok();
    }

    public void next() {
        pos++;
    }

    public void advance() {
        pos++;
    }

    public Edge edge() {
        // Call only while ok() holds; past the end, ArrayList.get throws.
        return (Edge) edges.get(pos);
    }

    public Edge current() {
        return edge();
    }

    public Node node() {
        Edge e = edge();
        return anchor == null ? e.target() : (Node) e.opposite(anchor);
    }

    public int size() {
        return edges.size();
    }
}
