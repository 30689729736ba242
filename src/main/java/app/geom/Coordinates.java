/*
 * Holds a point whose public coordinates callers change in place.
 */
package app.geom;

/**
 * A mutable point.
 */
public class Coordinates {
    public double x;
    public double y;

    public Coordinates(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
