// Stand-in for the host's diagram graph.
package app.table;

import app.table.hierarchy.TreeIndex;
import app.util.WorkingGraph;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the host's diagram graph: an {@link app.graph.Graph} that keeps the edge visuals
 * of its edges, the tree index of its nested nodes and, for a view graph, the working graph that
 * ties it to its model graph.
 */
public class DiagramGraph extends app.graph.Graph {
    private final Map engines = new HashMap();
    private WorkingGraph workingGraph;
    private TreeIndex treeIndex;

    public DiagramGraph() {
    }

    /**
     * Creates a view graph of the given model graph.
     */
    public DiagramGraph(DiagramGraph model) {
        workingGraph = new WorkingGraph(model);
    }

    public WorkingGraph getWorkingGraph() {
        return workingGraph;
    }

    public void setWorkingGraph(WorkingGraph workingGraph) {
        this.workingGraph = workingGraph;
    }

    public TreeIndex getTreeIndex() {
        return treeIndex;
    }

    public void setTreeIndex(TreeIndex treeIndex) {
        this.treeIndex = treeIndex;
    }

    public app.graph.EdgeIterator edgeIterator() {
        return edges();
    }

    public RouteEngine getRouteEngine(app.graph.Edge edge) {
        return (RouteEngine) engines.get(edge);
    }

    public void setRouteEngine(app.graph.Edge edge, RouteEngine engine) {
        engines.put(edge, engine);
        engine.graph = this;
    }

    private LineRouter router;
    private DefaultStyle style;

    public void setRouter(LineRouter router) {
        this.router = router;
    }

    public void setStyle(DefaultStyle style) {
        this.style = style;
    }

    /**
     * Sets the visual of a vertex; the visual then belongs to this graph.
     */
    public void setNodeEngine(app.graph.Vertex vertex, RouteEngine engine) {
        engines.put(vertex, engine);
        engine.graph = this;
    }

    /**
     * Returns the visual that paints the edge.
     */
    public RouteEngine itemFor(app.graph.Edge edge) {
        return getRouteEngine(edge);
    }

    /**
     * Returns the bounds of all visuals.
     */
    public java.awt.Rectangle getViewBounds() {
        java.awt.Rectangle bounds = new java.awt.Rectangle();
        for (java.util.Iterator it = engines.values().iterator(); it.hasNext();) {
            RouteEngine e = (RouteEngine) it.next();
            java.awt.Rectangle r = new java.awt.geom.Rectangle2D.Double(e.getX(), e.getY(), e.getWidth(), e.getHeight()).getBounds();
            bounds = bounds.isEmpty() ? r : bounds.union(r);
        }
        return bounds;
    }

    /**
     * Returns a vertex whose visual contains the point, or null.
     */
    public app.graph.Vertex vertexAt(double x, double y) {
        for (app.graph.NodeCursor c = nodes(); c.ok(); c.next()) {
            RouteEngine e = (RouteEngine) engines.get(c.node());
            if (e != null && e.contains(x, y)) {
                return c.node();
            }
        }
        return null;
    }
}
