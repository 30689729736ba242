package app.table;

/**
 * Part of an edge-visual configuration; used as a key.
 */
public interface v {
}
