package edge.routing;

/**
 * A lane of a channel. Ports of the same owner share it; refs counts its users.
 */
class Lane {
    final RoutePort port;
    final RouteOwner owner;
    /**
     * This starts at 1 for the port that opened the lane.
     */
    int refs = 1;

    /**
     * The slot number is not kept.
     */
    Lane(RoutePort port, int slot) {
        this.port = port;
        this.owner = port.getOwner();
    }
}
