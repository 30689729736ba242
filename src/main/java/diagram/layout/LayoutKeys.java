package diagram.layout;

/**
 * Keys of data maps a layout graph may hold.
 */
public final class LayoutKeys {
    /** Labels flagged true in the map under this key are not obstacles. */
    public static final Object IGNORE_LABEL_KEY = "diagram.layout.IgnoreLabel";

    /**
     * The key is a String, so any equal String finds the same map in a LayoutGraph.
     */
    private LayoutKeys() {
    }
}
