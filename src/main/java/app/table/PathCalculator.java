package app.table;

/**
 * Path calculator part of an edge-visual configuration; used as a key.
 */
public interface PathCalculator {
}
