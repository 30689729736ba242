package app.layout.seriesparallel;

import app.graph.Edge;
import app.layout.LayoutGraph;

import java.util.List;

/**
 * Sizes of the band below a node in which its edges turn toward their targets.
 */
class CostUtil {
    private CostUtil() {
    }

    /**
     * Returns the depth the staggered rows of the arcs that move right (or left) take: one port
     * spacing for each such arc after the first.
     */
    static double computeMaxCost(List arcs, LayoutGraph graph, boolean right,
            LayoutContext context, LayoutCell cell) {
        int count = 0;
        for (int i = 0; i < arcs.size(); i++) {
            PortArc arc = (PortArc) arcs.get(i);
            // The move is the horizontal distance from the edge's source point to the arc's
            // turning point. An arc with a move of 0 counts for neither side.
            double move = arc.getPoint().getX() - graph.getSourcePoint(arc.getEdge()).getX();
            if (right ? move > 0 : move < 0) {
                count++;
            }
        }
        // For example, three arcs moving right at port spacing 5 give (3 - 1) * 5 = 10, while one
        // arc or none give 0.
        return Math.max(0, count - 1) * context.getPortSpacing();
    }

    /**
     * Returns the largest source distance of the arcs' edges: how far they run straight out of
     * their source before they turn.
     */
    static double computeCost(List arcs, LayoutContext context) {
        // The cost starts at 0, so an empty list gives 0, and so do distances that are all
        // negative.
        double cost = 0;
        for (int i = 0; i < arcs.size(); i++) {
            Edge e = ((PortArc) arcs.get(i)).getEdge();
            cost = Math.max(cost, context.getEdgeLayout(e).getSourceDistance());
        }
        return cost;
    }

    /**
     * Returns the depth the rows of all arcs take, one port spacing for each arc after the first.
     */
    static double computeAlternateCost(List arcs, boolean all, LayoutContext context) {
        // For example, four arcs at spacing 5 give 15.
        return Math.max(0, arcs.size() - 1) * context.getPortSpacing();
    }
}
