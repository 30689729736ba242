package app.geom;

/**
 * A rectangle of a label or text.
 */
public class Rect {
    private final Box box;

    public Rect(double x, double y, double width, double height) {
        // This rectangle owns the new box.
        this(new Box(x, y, width, height));
    }

    /**
     * Creates a rectangle that shows the given box; it follows changes to it.
     */
    public Rect(Box box) {
        // The box is shared, not copied, so later changes to it show through.
        this.box = box;
    }

    public double getX() {
        return box.x;
    }

    public double getY() {
        return box.y;
    }

    public double getWidth() {
        return box.width;
    }

    public double getHeight() {
        return box.height;
    }

    public Box getBoundingBox() {
        // This returns the shared box; writing to it changes this rectangle.
        return box;
    }
}
