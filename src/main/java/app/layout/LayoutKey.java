package app.layout;

/**
 * Keys of the label info data providers of a {@link LayoutGraph}.
 */
public final class LayoutKey {
    public static final Object LEFT_LABEL_INFO = "app.layout.LayoutKey.LEFT_LABEL_INFO";

    public static final Object RIGHT_LABEL_INFO = "app.layout.LayoutKey.RIGHT_LABEL_INFO";

    /**
     * No instances can be made. The class only holds the keys.
     */
    private LayoutKey() {
    }
}
