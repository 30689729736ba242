// Stand-in for the outside library's graph.
package a.graph;

/**
 * Stands in for the outside library's graph (a "node" that holds vertices and edges). Removed
 * edges keep their ends and can be put back with {@link #reinsertEdge}.
 */
public class Node {
    private final VertexList vertices = new VertexList();
    private final EdgeList edges = new EdgeList();

    public Vertex createVertex() {
        Vertex v = new Vertex();
        includeVertex(v);
        return v;
    }

    public Edge createEdge(Vertex source, Vertex target) {
        Edge e = new Edge(source, target);
        reinsertEdge(e);
        return e;
    }

    /**
     * Puts the vertex (back) into this graph.
     */
    public void includeVertex(Vertex v) {
        if (v.owner != this) {
            v.owner = this;
            v.index = vertices.size();
            vertices.add(v);
        }
    }

    /**
     * Puts a removed edge back into this graph.
     */
    public void reinsertEdge(Edge e) {
        e.owner = this;
        edges.add(e);
        e.source.out.add(e);
    }

    /**
     * Takes the edge out of this graph; it is detached until reinserted.
     */
    public void removeEdge(Edge e) {
        e.owner = null;
        edges.remove(e);
        e.source.out.remove(e);
    }

    /**
     * Returns the live list of vertices.
     */
    public VertexList vertices() {
        return vertices;
    }

    /**
     * Returns the live list of edges.
     */
    public EdgeList edges() {
        return edges;
    }
}
