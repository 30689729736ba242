package edge.routing;

import edge.base.NodeList;
import java.util.Iterator;

/**
 * A route segment waiting for its lane: the segment at its depth, and its ports. A slot of one
 * segment has no partner end; its level is then -1.
 */
class Slot {
    private final RoutedEdge target;
    private final int depth;
    private final NodeList ports;
    private final edge.base.Edge edge;
    private RoutedEdge partner;
    private int level = -1;

    Slot(RoutedEdge target, int depth, NodeList ports, edge.base.Edge edge) {
        this.target = target;
        // The segment's index within its route.
        this.depth = depth;
        this.ports = ports;
        this.edge = edge;
    }

    RoutedEdge getTarget() {
        return target;
    }

    int getDepth() {
        return depth;
    }

    void attach(RouteOwner owner) {
        // Binds every port of the slot to the owner so they resolve to one lane.
        for (Iterator it = ports.iterator(); it.hasNext(); ) {
            ((RoutePort) it.next()).attach(owner);
        }
    }

    RoutedEdge getPartner() {
        return partner;
    }

    int getLevel() {
        return level;
    }

    void assignTo(RouteOwner owner) {
        partner.attach(owner);
    }

    NodeList getPorts() {
        return ports;
    }

    edge.base.Edge getEdge() {
        return edge;
    }
}
