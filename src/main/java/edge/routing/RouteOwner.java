package edge.routing;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A group of route segments that share one line; their ports share one lane.
 */
public class RouteOwner {
    private final Interval span;
    private final List entries;

    /**
     * The list of RoutedEdges is kept, not copied: it may be filled later.
     */
    RouteOwner(Interval span, List entries) {
        this.span = span;
        this.entries = entries;
    }

    Collection getEntries() {
        return entries;
    }

    /**
     * Puts the ports of every entry on the shared coordinate, the middle of the span.
     */
    void flush() {
        for (Iterator it = entries.iterator(); it.hasNext(); ) {
            RoutedEdge e = (RoutedEdge) it.next();
            for (int i = 0; i < e.segmentCount(); i++) {
                // Every segment of every entry gets the same coordinate, so the group lies on one
                // line. A span from 10 to 30 puts them all at 20.
                e.getSegment(i).setCoordinate(span.midpoint());
            }
        }
    }
}
