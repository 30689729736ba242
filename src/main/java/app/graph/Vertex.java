package app.graph;

import java.util.ArrayList;

/**
 * A vertex of a {@link Graph}. Its edges are kept in the order they were added.
 */
public class Vertex {
    Graph graph;
    int index;
    /**
     * Edges in order of addition; inEdges() and outEdges() walk copies of these lists.
     */
    final ArrayList in = new ArrayList();
    final ArrayList out = new ArrayList();

    Vertex(Graph graph) {
        this.graph = graph;
    }

    /**
     * Returns the position of this vertex among the visible vertices of its graph.
     */
    public int index() {
        return index;
    }

    public Graph getGraph() {
        return graph;
    }

    /**
     * An edge listed in both lists counts twice.
     */
    public int degree() {
        return in.size() + out.size();
    }

    public int inDegree() {
        return in.size();
    }

    public int outDegree() {
        return out.size();
    }

    public EdgeIterator inEdges() {
        return new ListCursor(in, this);
    }

    public EdgeIterator outEdges() {
        return new ListCursor(out, this);
    }

    public EdgeIterator allEdges() {
        // In-edges come before out-edges in the walk.
        ArrayList all = new ArrayList(in);
        all.addAll(out);
        return new ListCursor(all, this);
    }
}
