package app.genealogy.routing;

import app.genealogy.Graph;
import app.geom.Box;
import app.geom.Vec;
import app.graph.DataMap;
import app.graph.Edge;
import app.graph.EdgeCursor;

/**
 * Routes only the edges marked true under its key, as straight lines between the sides of the
 * two node boxes that face each other; the boxes are not moved.
 */
public class SubLayouter {
    private Object key;

    public void setKey(Object key) {
        this.key = key;
    }

    public void doLayout(Graph graph) {
        // With no provider under the key, no edge is routed.
        DataMap selected = graph.getDataProvider(key);
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            Edge e = ec.edge();
            if (selected != null && selected.getBool(e)) {
                route(graph, e);
            }
        }
    }

    private void route(Graph graph, Edge e) {
        Box s = graph.nodeLayout(e.source());
        Box t = graph.nodeLayout(e.target());
        // Boxes that overlap vertically, even slightly, count as side by side and are joined at
        // their left and right sides.
        if (t.y >= s.y + s.height || t.y + t.height <= s.y) {
            // one box lies above the other: bottom side to top side
            double sign = t.y > s.y ? 1 : -1;
            // Ports are offsets from the node centre. A source 40 high whose target lies below
            // gets its port at (0, 20).
            graph.setSourcePoint(e, new Vec(0, sign * s.height / 2));
            graph.setTargetPoint(e, new Vec(0, -sign * t.height / 2));
        } else {
            // Centres are compared; with equal centres the target counts as lying to the right.
            double sign = t.x + t.width / 2 >= s.x + s.width / 2 ? 1 : -1;
            graph.setSourcePoint(e, new Vec(sign * s.width / 2, 0));
            graph.setTargetPoint(e, new Vec(-sign * t.width / 2, 0));
        }
    }
}
