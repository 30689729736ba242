package app.layout.seriesparallel;

/**
 * The distances an edge keeps from its source and its target node.
 */
class EdgeLayout {
    private final double sourceDistance;
    private final double targetDistance;

    /**
     * Both distances are fixed once made. A changed distance needs a new layout.
     */
    EdgeLayout(double sourceDistance, double targetDistance) {
        this.sourceDistance = sourceDistance;
        this.targetDistance = targetDistance;
    }

    public double getSourceDistance() {
        return sourceDistance;
    }

    public double getTargetDistance() {
        return targetDistance;
    }
}
