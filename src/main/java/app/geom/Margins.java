package app.geom;

/**
 * The space kept free inside the border of a group node.
 */
public class Margins {
    /**
     * The fields are final, so one instance can be shared between group nodes.
     */
    public final double top;
    public final double left;
    public final double bottom;
    public final double right;

    public Margins(double top, double left, double bottom, double right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }
}
