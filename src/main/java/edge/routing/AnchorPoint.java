package edge.routing;

import diagram.layout.Side;

/**
 * Where a route meets a box: the side and the span on it.
 */
class AnchorPoint {
    final Side side;
    final AxisSpan span;

    /**
     * The access token is used only to type-check the caller; it is not kept.
     */
    AnchorPoint(Side side, AxisSpan span, Sentinel access) {
        this.side = side;
        this.span = span;
    }

    /**
     * Returns the start of the span.
     */
    double getPosition() {
        return span.getInterval().getMin();
    }
}
