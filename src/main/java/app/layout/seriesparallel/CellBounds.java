/*
 * Holds a horizontal span fixed in the constructor; getCenterX returns its midpoint, so minX 10
 * and maxX 30 give 20.
 */
package app.layout.seriesparallel;

/**
 * The x range of a {@link LayoutCell}.
 */
class CellBounds {
    private final double minX;
    private final double maxX;

    CellBounds(double minX, double maxX) {
        this.minX = minX;
        this.maxX = maxX;
    }

    public double getMinX() {
        return minX;
    }

    public double getMaxX() {
        return maxX;
    }

    public double getCenterX() {
        return (minX + maxX) / 2;
    }
}
