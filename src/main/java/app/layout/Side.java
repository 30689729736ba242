package app.layout;

/**
 * A side of a node, named by the direction it faces.
 */
public final class Side {
    public static final Side NORTH = new Side();
    public static final Side SOUTH = new Side();
    public static final Side EAST = new Side();
    public static final Side WEST = new Side();

    /**
     * Only the four constants ever exist, so sides can be compared with ==.
     */
    private Side() {
    }
}
