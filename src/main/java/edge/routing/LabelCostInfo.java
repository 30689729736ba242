package edge.routing;

import diagram.layout.EdgeLabel;

/**
 * A label obstacle and the factor of its crossing cost.
 */
class LabelCostInfo {
    private final EdgeLabel label;
    private final double cost;

    LabelCostInfo(EdgeLabel label, double cost, Sentinel access) {
        this.label = label;
        this.cost = cost;
    }

    /**
     * The accessors are static and take the info as an argument; a null info throws.
     */
    static EdgeLabel getLabel(LabelCostInfo info) {
        return info.label;
    }

    static double getCost(LabelCostInfo info) {
        return info.cost;
    }
}
