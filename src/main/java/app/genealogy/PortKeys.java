package app.genealogy;

/**
 * Keys of the edge data that layouters read about edge ends.
 */
public final class PortKeys {
    /** The group id of an edge; edges with equal ids leave their node together. */
    public static final String GROUP_ID_KEY = "app.genealogy.PortKeys.GROUP_ID_KEY";
    /** The group id on one edge per pair of node and target group. */
    public static final String EDGE_GROUP_KEY = "app.genealogy.PortKeys.EDGE_GROUP_KEY";
    /** The {@link PortStyle} of the source end. */
    public static final String BOTTOM_STYLE_KEY = "app.genealogy.PortKeys.BOTTOM_STYLE_KEY";
    /** The {@link PortStyle} of the target end. */
    public static final String TOP_STYLE_KEY = "app.genealogy.PortKeys.TOP_STYLE_KEY";

    /**
     * The class only holds the keys and is never instantiated.
     */
    private PortKeys() {
    }
}
