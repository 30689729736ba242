package edge.routing;

/**
 * Segments take their lanes in the order of their left (or upper) ends.
 */
class OrderRule extends LeftEdgeComparator {
}
