/*
 * Holds a rectangle in public mutable fields that callers change in place; the getters only read
 * them.
 */
package app.geom;

/**
 * A rectangle given by its upper left corner and its size.
 */
public class Box {
    public double x;
    public double y;
    public double width;
    public double height;

    public Box(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    /**
     * Returns the same field as getHeight(), so a direct write to height shows through both.
     */
    public double height() {
        return height;
    }
}
