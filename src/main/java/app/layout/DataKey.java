package app.layout;

/**
 * Keys of the label data providers of a {@link LayoutGraph}.
 */
public final class DataKey {
    /**
     * Key of the {@link LabelItem} array of each edge.
     */
    public static final Object EDGE_LABELS = "app.layout.DataKey.EDGE_LABELS";

    /**
     * Key of the {@link LabelItem} array of each node.
     */
    public static final Object NODE_LABELS = "app.layout.DataKey.NODE_LABELS";

    /**
     * No instances can be made. The class only holds the keys.
     */
    private DataKey() {
    }
}
