package edge.geom;

/**
 * Is shown pairs of objects one after the other.
 */
public interface Visitor {
    void consider(Object left, Object right);
}
