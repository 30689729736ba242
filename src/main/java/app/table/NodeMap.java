package app.table;

/**
 * Filter of the vertices a nested copy takes.
 */
interface NodeMap {
    /**
     * PathBuilder copies an edge only when both of its ends are accepted.
     */
    boolean accepts(a.graph.Vertex v);
}
