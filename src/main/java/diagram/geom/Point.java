package diagram.geom;

/**
 * An immutable point of a drawing.
 */
public class Point extends app.geom.Point {
    /**
     * The coordinates are kept by the superclass.
     */
    public Point(double x, double y) {
        super(x, y);
    }
}
