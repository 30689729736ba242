package app.genealogy.grouping;

/**
 * Keys of the node data that describe groups.
 */
public final class DataKeys {
    /** Whether a node is a group node (boolean). */
    public static final String TYPE_KEY = "app.genealogy.grouping.DataKeys.TYPE_KEY";
    /** The own id of a node. */
    public static final String ROLE_KEY = "app.genealogy.grouping.DataKeys.ROLE_KEY";
    /** The id of the group node a node belongs to. */
    public static final String GROUP_KEY = "app.genealogy.grouping.DataKeys.GROUP_KEY";
    /** The {@link app.geom.Margins} inside a group node. */
    public static final String INDEX_KEY = "app.genealogy.grouping.DataKeys.INDEX_KEY";

    /**
     * Only holds keys. Grouping reads TYPE_KEY, ROLE_KEY and GROUP_KEY; Runner reads INDEX_KEY.
     */
    private DataKeys() {
    }
}
