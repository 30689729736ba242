package app.table;

/**
 * Bend editing part of an edge-visual configuration; the same as {@link bS}.
 */
public interface BendHandler extends bS {
}
