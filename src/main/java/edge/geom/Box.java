package edge.geom;

/**
 * A rectangle given by its upper left corner and its size.
 */
public class Box extends app.geom.Box {
    public Box(double x, double y, double width, double height) {
        // (x, y) is the upper left corner, not the center.
        super(x, y, width, height);
    }
}
