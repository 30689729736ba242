package edge.routing;

import edge.geom.Crossing;

/**
 * A pair of ends with their crossing and their distance.
 */
class Candidate {
    final Endpoint first;
    final Endpoint second;
    final Crossing crossing;
    final int distance;

    /**
     * The access token only restricts who can call; it is not kept.
     */
    Candidate(Endpoint first, Endpoint second, Crossing crossing, int distance, Sentinel access) {
        this.first = first;
        this.second = second;
        this.crossing = crossing;
        this.distance = distance;
    }
}
