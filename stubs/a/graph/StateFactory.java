// Stand-in for the outside library's graph-state factory.
package a.graph;

/**
 * Stands in for the outside library's factory of graph states: creates and copies graphs and
 * copies vertices and edges from their originals.
 */
public interface StateFactory {
    Node createState();

    Node copyState(Object owner);

    Vertex copyStateFromOwner(Node copy, Object owner);

    Edge copyEdgeStateFromOwner(Node copy, Vertex source, Vertex target, Object owner);
}
