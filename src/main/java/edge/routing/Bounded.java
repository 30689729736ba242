package edge.routing;

/**
 * Something that takes up a box.
 */
public interface Bounded {
    /**
     * NodeBox returns itself here, so the box is live, not a copy.
     */
    edge.geom.Box getBox();
}
