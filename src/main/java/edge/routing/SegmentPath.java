package edge.routing;

import java.util.List;

/**
 * A piece of a cut path: its points in order.
 */
interface SegmentPath {
    /**
     * Points in drawing order: two for a cut corner, or only the bend when uncut.
     */
    List getPath();
}
