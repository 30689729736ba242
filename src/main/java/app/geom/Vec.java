package app.geom;

/**
 * An offset, such as the end of an edge measured from the centre of its node.
 */
public class Vec {
    /**
     * The offset is final; a changed port needs a new instance.
     */
    public final double x;
    public final double y;

    public Vec(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
