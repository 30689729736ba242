package app.layout.seriesparallel;

import app.layout.LayoutGraph;

/**
 * The kind of a node of the decomposition tree. For an edge leaf the id is the index of the edge,
 * for a series part the index of the node its two parts share.
 */
class DecompositionInfo {
    /**
     * The meaning of the id depends on the type, so read it only together with getType.
     */
    static final int EDGE = 0;
    static final int SERIES = 1;
    static final int PARALLEL = 2;

    private final int type;
    private final LayoutGraph graph;
    private final int id;

    DecompositionInfo(int type, LayoutGraph graph, int id) {
        this.type = type;
        this.graph = graph;
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public LayoutGraph getGraph() {
        return graph;
    }

    public int getId() {
        return id;
    }
}
