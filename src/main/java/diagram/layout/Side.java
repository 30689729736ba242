package diagram.layout;

/**
 * The four sides of a box; as a direction, TOP is up and BOTTOM is down.
 */
public class Side extends edge.layout.Side {
    public static final Side LEFT = new Side("left");
    public static final Side RIGHT = new Side("right");
    public static final Side TOP = new Side("top");
    public static final Side BOTTOM = new Side("bottom");

    /**
     * The private constructor keeps these four as the only instances, so comparing with == is
     * enough.
     */
    private Side(String name) {
        super(name);
    }
}
