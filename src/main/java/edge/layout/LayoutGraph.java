package edge.layout;

import java.awt.geom.Rectangle2D;

/**
 * A graph with a geometry.
 */
public abstract class LayoutGraph {
    /**
     * Returns a new rectangle that holds the whole drawing; callers may change it.
     */
    public abstract Rectangle2D getBounds();
}
