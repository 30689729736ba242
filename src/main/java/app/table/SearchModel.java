package app.table;

import java.util.Iterator;

/**
 * The graph a {@link RouteSearch} walks. The successors leave out the vertices already visited.
 */
interface SearchModel {
    Iterator successors(a.graph.Vertex v);

    /**
     * Decides whether a vertex that has been reached gets a frame on the stack.
     */
    boolean isExpandable(a.graph.Vertex v);
}
