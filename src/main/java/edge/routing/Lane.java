package edge.routing;

/**
 * A lane of a channel. Ports of the same owner share it; refs counts its users.
 */
class Lane {
    final RoutePort port;
    final RouteOwner owner;
    final int index;
    int refs = 1;

    Lane(RoutePort port, int index) {
        this.port = port;
        this.owner = port.getOwner();
        this.index = index;
    }
}
