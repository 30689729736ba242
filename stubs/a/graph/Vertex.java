// Stand-in for the outside library's vertex.
package a.graph;

/**
 * Stands in for the outside library's vertex: owned by one graph, indexed within it.
 */
public class Vertex {
    Node owner;
    int index;
    final EdgeList out = new EdgeList();

    Vertex() {
    }

    /**
     * Returns a cursor over the out-edges.
     */
    public EdgeIterator getEdges() {
        return out.cursor();
    }

    public int index() {
        return index;
    }

    public Node getOwner() {
        return owner;
    }
}
