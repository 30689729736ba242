package app.layout.seriesparallel;

import app.geom.Point;
import app.graph.Edge;
import app.layout.LayoutGraph;

import java.util.List;

/**
 * Gives the bend row and the detour points of the edges that leave a node.
 */
interface CostFunction {
    /**
     * Returns the y of the row where the edge turns from its base point a toward b.
     */
    double computeCost(Point a, Point b, Edge e);

    Point getBasePoint(LayoutGraph graph, PortArc arc);

    Point getSwitchPoint(LayoutGraph graph, PortArc arc);

    /**
     * Returns the points of a detour from (base, y) around the cell to newBase.
     */
    List getOrthogonalPoints(double base, double newBase, double y, EdgeLayout layout);
}
