package diagram.geom;

/**
 * An axis-parallel rectangle of a drawing.
 */
public class Rectangle extends edge.geom.Box {
    public Rectangle(double x, double y, double width, double height) {
        super(x, y, width, height);
    }

    public double getCenterX() {
        // For example, x 10 and width 4 give 12.
        return x + width / 2;
    }

    public double getCenterY() {
        return y + height / 2;
    }

    /**
     * Returns true if the point lies inside or on the border.
     */
    public boolean contains(Point p) {
        return p.getX() >= x && p.getX() <= x + width && p.getY() >= y && p.getY() <= y + height;
    }

    /**
     * Returns true if the insides of both rectangles share some area; touching borders do not count.
     */
    public boolean intersects(Rectangle r) {
        // The comparisons are strict, so [0,10] and [10,20] only touch and give false.
        return r.x < x + width && r.x + r.width > x && r.y < y + height && r.y + r.height > y;
    }
}
