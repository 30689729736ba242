package edge.routing;

/**
 * Outer type of IndexComparator.
 */
class Sorter {
}
