/*
 * Holds a read-only point and offers a static Euclidean distance between two coordinate pairs.
 */
package app.geom;

/**
 * An immutable point.
 */
public class Point {
    private final double x;
    private final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /**
     * Math.hypot avoids overflow from squaring; from (0,0) to (3,4) it gives 5.
     */
    public static double distance(double x1, double y1, double x2, double y2) {
        return Math.hypot(x2 - x1, y2 - y1);
    }

    public String toString() {
        return "(" + x + "," + y + ")";
    }
}
