package app.table;

import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * Base of a neighbourhood view: the start nodes, the model graph searched and the view graph
 * filled. The neighbourhood is computed again whenever the start nodes change.
 */
public abstract class NeighborBase {
    /**
     * The start nodes, vertices of the model graph.
     */
    protected final Collection nodes = new LinkedHashSet();
    private final DiagramGraph targetGraph;
    private final DiagramGraph graph;

    protected NeighborBase(DiagramGraph targetGraph, app.util.WorkingGraph workingGraph, DiagramGraph graph) {
        this.targetGraph = targetGraph;
        // The view graph is filled through the given working graph.
        targetGraph.setWorkingGraph(workingGraph);
        this.graph = graph;
    }

    /**
     * Returns the model graph that is searched.
     */
    public DiagramGraph getGraph() {
        return graph;
    }

    /**
     * Returns the view graph that is filled.
     */
    public DiagramGraph getTargetGraph() {
        return targetGraph;
    }

    public void addNode(app.graph.Vertex v) {
        // A LinkedHashSet keeps insertion order and ignores duplicates, but the neighbourhood is
        // recomputed even then.
        nodes.add(v);
        computeNeighborhood();
    }

    public void removeNode(app.graph.Vertex v) {
        nodes.remove(v);
        // Recomputes even when v was not a start node.
        computeNeighborhood();
    }

    protected abstract void computeNeighborhood();
}
