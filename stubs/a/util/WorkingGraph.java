// Stand-in for the outside library's graph-copy hooks (second name).
package a.util;

/**
 * Stands in for the outside library's graph-copy hooks; the same as
 * {@link a.layout.WorkingGraph} under its other name.
 */
public interface WorkingGraph extends a.layout.WorkingGraph {
}
