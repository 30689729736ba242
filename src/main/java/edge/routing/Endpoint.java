package edge.routing;

/**
 * An end on a scan line, at an integer coordinate.
 */
class Endpoint {
    final int coord;

    Endpoint(int coord) {
        // The coordinate is an int, so ends compare exactly.
        this.coord = coord;
    }
}
