package app.layout.seriesparallel;

import app.geom.Box;
import app.geom.Point;
import app.graph.EdgeIterator;
import app.graph.Vertex;
import app.layout.LayoutGraph;

/**
 * The built-in placement strategy: the edges leave a node at the middle of its lower side and
 * enter it at the middle of its upper side. Placement mode 1 marks a placeholder node, label
 * mode 1 a node whose edge labels are placed beside the arcs.
 */
class PlacementPolicy implements PlacementStrategy {
    private final int placementMode;
    private final int labelMode;

    PlacementPolicy(int placementMode, int labelMode) {
        this.placementMode = placementMode;
        this.labelMode = labelMode;
    }

    public int getPlacementMode() {
        return placementMode;
    }

    public int getLabelMode() {
        return labelMode;
    }

    /**
     * Resizing the node after this call keeps the stored offsets, so the points may then no longer
     * lie on its sides.
     */
    public void apply(LayoutGraph graph, Vertex node) {
        Box box = graph.getBox(node);
        // Both ends use the horizontal middle. For example, a box at x 10 with width 40 gives x
        // 30.
        double x = box.getX() + box.getWidth() / 2;
        for (EdgeIterator it = node.outEdges(); it.isValid(); it.next()) {
            // The point is given in absolute coordinates and stored relative to the center, so it
            // follows later moves of the node.
            graph.setSourcePoint(it.edge(), new Point(x, box.getY() + box.getHeight()));
        }
        for (EdgeIterator it = node.inEdges(); it.isValid(); it.next()) {
            graph.setTargetPoint(it.edge(), new Point(x, box.getY()));
        }
    }
}
