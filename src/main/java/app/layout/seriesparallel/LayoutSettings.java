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
        return new PlacementPolicy(0, 0);
    }

    /**
     * Returns the comparator that keeps the edges in the order they were created.
     */
    Comparator getDefaultComparator() {
        return new Comparator() {
            public int compare(Object o1, Object o2) {
                return ((Edge) o1).index() - ((Edge) o2).index();
            }
        };
    }

    /**
     * Returns 0: orthogonal edges.
     */
    byte getOrientation() {
        return 0;
    }

    /**
     * Returns the space left free above and left of the drawing.
     */
    double getBorderSpacing() {
        return 10;
    }

    double getSpacingMargin() {
        return 5;
    }

    double getRerouteSpacing() {
        return 10;
    }

    /**
     * Returns the space between a node and the next part along the flow.
     */
    double getNodeSpacing() {
        return 40;
    }

    double getEdgeSpacing() {
        return 10;
    }

    double getPortSpacing() {
        return 5;
    }

    /**
     * Returns the space between parallel parts.
     */
    double getCellSpacing() {
        return 20;
    }

    EdgeLayout getDefaultEdgeLayout() {
        return new EdgeLayout(10, 10);
    }

    /**
     * Returns true: the context reads this switch to give node labels room in their node's cell.
     */
    boolean isSelfLoopAllowed() {
        return true;
    }

    /**
     * Returns true: the flow runs downward.
     */
    boolean isVerticalDirection() {
        return true;
    }
}
