package edge.routing;

/**
 * Sizes for cutting corners: the widest cut, the share of a segment a cut may take, and the
 * share of an end segment, the one at a node, that a cut may reach.
 */
class RoutingContext {
    private static final double DEFAULT_WIDTH = 1.0;
    private final double maxWidth;
    private final double scale;
    /**
     * The share of an end segment a cut may reach, as SegmentSpan.create applies it.
     */
    private final double costFactor;

    RoutingContext(double maxWidth, double scale, double costFactor) {
        this.maxWidth = maxWidth;
        this.scale = scale;
        this.costFactor = costFactor;
    }

    double getMaxWidth() {
        return maxWidth;
    }

    double getScale() {
        return scale;
    }

    static double getDefaultWidth() {
        return DEFAULT_WIDTH;
    }

    static double getCostFactor(RoutingContext context) {
        return context.costFactor;
    }
}
