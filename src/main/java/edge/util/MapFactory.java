package edge.util;

import edge.base.EdgeMap;

/**
 * Creates the edge maps of the router.
 */
public final class MapFactory {
    /**
     * This constructor is private, so the class is used only through create.
     */
    private MapFactory() {
    }

    /**
     * Each call returns a new EdgeMap, so no map is shared between calls.
     */
    public static EdgeMap create() {
        return new EdgeMap();
    }
}
