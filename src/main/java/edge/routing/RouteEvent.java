package edge.routing;

import diagram.graph.Edge;
import diagram.layout.Side;

/**
 * A piece of a fixed edge inside one cell: the sides and spans where it enters and
 * leaves, and the index of its first segment within the edge.
 */
class RouteEvent extends RouteChange {
    final Edge edge;
    final RouteNode node;
    final Side entry;
    final Side exit;
    final AxisSpan entrySpan;
    final AxisSpan exitSpan;
    /**
     * Index within the edge of this piece's first segment, so the piece's segment k is segment
     * offset + k of the edge.
     */
    final int offset;

    RouteEvent(Edge edge, RouteNode node, Side entry, Side exit, AxisSpan entrySpan, AxisSpan exitSpan, int offset) {
        this.edge = edge;
        this.node = node;
        this.entry = entry;
        this.exit = exit;
        this.entrySpan = entrySpan;
        this.exitSpan = exitSpan;
        this.offset = offset;
    }
}
