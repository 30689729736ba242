package app.layout.seriesparallel;

import app.graph.Edge;

import java.util.Comparator;

/**
 * The keys and settings of the series-parallel layout.
 */
class LayoutSettings {
    /**
     * Always false.
     */
    static final boolean WORKAROUND_FOR_JDK45_R_2PENDANT = false;

    /**
     * Key of the {@link PlacementStrategy} of each node.
     */
    public static final Object PLACEMENT_STRATEGY_KEY = "app.layout.seriesparallel.LayoutSettings.PLACEMENT_STRATEGY_KEY";

    /**
     * Key of the edge {@link Comparator} of each node; it orders the edges that leave the node.
     */
    public static final Object COMPARATOR_KEY = "app.layout.seriesparallel.LayoutSettings.COMPARATOR_KEY";

    PlacementStrategy getDefaultPlacementStrategy() {
        // Both modes are 0: an ordinary node whose edge labels are not placed beside the arcs.
        return new PlacementPolicy(0, 0);
    }

    /**
     * Returns the comparator that keeps the edges in the order they were created.
     */
    Comparator getDefaultComparator() {
        return new Comparator() {
            public int compare(Object o1, Object o2) {
                // Sorts by ascending edge index. For example, edges 3 and 7 give -4, so edge 3
                // comes first.
                return ((Edge) o1).index() - ((Edge) o2).index();
            }
        };
    }

    /**
     * 0 selects orthogonal routing, as getOrientation describes.
     */
    private byte orientation = 0;
    private double borderSpacing = 10;
    private double nodeSpacing = 40;
    private double edgeSpacing = 10;
    private double portSpacing = 5;
    private double cellSpacing = 20;
    private double sourceDistance = 10;
    private double targetDistance = 10;

    /**
     * Returns the routing style: 0 orthogonal edges (the default), 1 octilinear edges, whose
     * corners are cut by diagonals, any other value spline edges given by control points.
     */
    byte getOrientation() {
        return orientation;
    }

    public void setOrientation(byte orientation) {
        this.orientation = orientation;
    }

    /**
     * Returns the space left free above and left of the drawing, 10 by default.
     */
    double getBorderSpacing() {
        return borderSpacing;
    }

    /**
     * None of the setters checks its value, so zero or negative spacings are taken as given.
     */
    public void setBorderSpacing(double spacing) {
        borderSpacing = spacing;
    }

    double getSpacingMargin() {
        // This value and the reroute spacing below are fixed, and no setter changes them.
        return 5;
    }

    double getRerouteSpacing() {
        return 10;
    }

    /**
     * Returns the space between a node and the next part along the flow, 40 by default.
     */
    double getNodeSpacing() {
        return nodeSpacing;
    }

    public void setNodeSpacing(double spacing) {
        nodeSpacing = spacing;
    }

    /**
     * Returns the least distance of an edge's row below its source and of its last bend above its
     * target, 10 by default.
     */
    double getEdgeSpacing() {
        return edgeSpacing;
    }

    public void setEdgeSpacing(double spacing) {
        edgeSpacing = spacing;
    }

    /**
     * Returns the distance between the staggered rows of the edges of a node, 5 by default.
     */
    double getPortSpacing() {
        return portSpacing;
    }

    public void setPortSpacing(double spacing) {
        portSpacing = spacing;
    }

    /**
     * Returns the space between parallel parts, 20 by default.
     */
    double getCellSpacing() {
        return cellSpacing;
    }

    public void setCellSpacing(double spacing) {
        cellSpacing = spacing;
    }

    /**
     * Returns the distances an edge keeps from its source and its target unless its own are set,
     * 10 and 10 by default.
     */
    EdgeLayout getDefaultEdgeLayout() {
        // A new layout is made on each call from the current distances, so a later setter call
        // affects only the layouts made after it.
        return new EdgeLayout(sourceDistance, targetDistance);
    }

    /**
     * Sets both distances together.
     */
    public void setDefaultEdgeDistances(double source, double target) {
        sourceDistance = source;
        targetDistance = target;
    }

    /**
     * Returns true: the context reads this switch to give node labels room in their node's cell.
     */
    boolean isSelfLoopAllowed() {
        // This is fixed, and no setter changes it.
        return true;
    }

    /**
     * Returns true: the flow runs downward.
     */
    boolean isVerticalDirection() {
        // This is fixed, so nothing here supports a horizontal flow.
        return true;
    }
}
