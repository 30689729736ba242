package edge.routing;

/**
 * Keys of the cell attributes.
 */
final class RouteKeys {
    /** The labels that lie in a cell. */
    static final Object LABEL_BOXES = new Sentinel();
    /** The crossing cost factors of those labels, in the same order. */
    static final Object LABEL_COSTS = new Sentinel();

    /**
     * Holds keys only and is never instantiated.
     */
    private RouteKeys() {
    }
}
