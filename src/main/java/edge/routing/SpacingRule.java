package edge.routing;

/**
 * Parallel segments in one channel lie this far apart; it is also the grid spacing.
 */
class SpacingRule {
    /**
     * One value sets both the channel spacing and the grid spacing, so changing it moves both.
     */
    private final double spacing = 10.0;

    double getSpacing() {
        return spacing;
    }
}
