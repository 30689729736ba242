package app.algo;

import app.graph.EdgeIterator;
import app.graph.Graph;
import app.graph.Vertex;
import app.graph.VertexList;
import app.util.Metrics;

import java.util.HashSet;

/**
 * Layered breadth-first search. Layer 0 is the start set; layer i holds the vertices first reached
 * in i steps. The vertices know their edges and every step counts one, so the graph and the
 * metrics are not consulted.
 */
public class NeighborFinder {
    public static final byte PREDECESSORS = 1;
    public static final byte SUCCESSORS = 2;

    /**
     * Follows out-edges when directed, any edge otherwise.
     */
    public static VertexList[] find(Graph graph, VertexList start, boolean directed, Metrics metrics, int depth) {
        // Mode 0 is neither PREDECESSORS nor SUCCESSORS, so an undirected search follows edges
        // both ways.
        return findByMode(graph, start, directed ? SUCCESSORS : 0, metrics, depth);
    }

    /**
     * Returns depth layers. Mode 1 follows in-edges, 2 out-edges, any other value both.
     */
    public static VertexList[] findByMode(Graph graph, VertexList start, byte mode, Metrics metrics, int depth) {
        // Depth 0 gives an empty array, and a negative depth throws. With depth 1 only the start
        // layer is returned.
        VertexList[] layers = new VertexList[depth];
        // seen spans all layers, so each vertex sits only in the layer where it is first reached.
        // Duplicates in start are dropped.
        HashSet seen = new HashSet();
        VertexList layer = new VertexList();
        for (int i = 0; i < start.size(); i++) {
            if (seen.add(start.get(i))) {
                layer.add(start.get(i));
            }
        }
        // Once a layer is empty, every later entry is an empty list, never null. Example: chain
        // a-b-c, start {a}, depth 3 gives [{a}, {b}, {c}].
        for (int d = 0; d < depth; d++) {
            layers[d] = layer;
            VertexList next = new VertexList();
            for (int i = 0; i < layer.size(); i++) {
                Vertex v = (Vertex) layer.get(i);
                EdgeIterator it = mode == PREDECESSORS ? v.inEdges() : mode == SUCCESSORS ? v.outEdges() : v.allEdges();
                for (; it.hasNext(); it.advance()) {
                    Vertex w = it.current().opposite(v);
                    if (seen.add(w)) {
                        next.add(w);
                    }
                }
            }
            layer = next;
        }
        return layers;
    }
}
