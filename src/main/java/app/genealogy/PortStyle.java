package app.genealogy;

/**
 * The side of a node where an edge end lies (0 any, 1 top, 2 bottom), and whether it is fixed
 * at the given point.
 */
public class PortStyle {
    public final byte side;
    public final boolean fixed;

    /**
     * The side is not checked, so any byte is kept as given.
     */
    private PortStyle(byte side, boolean fixed) {
        this.side = side;
        this.fixed = fixed;
    }

    /**
     * Returns a new instance on every call, so compare the fields, not references.
     */
    public static PortStyle of(byte side, boolean fixed) {
        return new PortStyle(side, fixed);
    }
}
