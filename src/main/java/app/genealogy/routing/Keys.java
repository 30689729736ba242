package app.genealogy.routing;

/**
 * Keys of the routing data.
 */
public final class Keys {
    /** Marks the edges to route (boolean). */
    public static final String PROVIDER_KEY = "app.genealogy.routing.Keys.PROVIDER_KEY";

    /**
     * The class holds only constants and cannot be instantiated.
     */
    private Keys() {
    }
}
