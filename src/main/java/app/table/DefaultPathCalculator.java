package app.table;

/**
 * The default path calculator part of an edge-visual configuration.
 */
class DefaultPathCalculator implements PathCalculator {
}
