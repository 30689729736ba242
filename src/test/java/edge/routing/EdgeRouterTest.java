package edge.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import diagram.geom.LabelParameter;
import diagram.geom.Point;
import diagram.geom.Rectangle;
import diagram.graph.DataMap;
import diagram.graph.Edge;
import diagram.graph.Node;
import diagram.layout.EdgeLabel;
import diagram.layout.LabelModel;
import diagram.layout.LayoutGraph;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class EdgeRouterTest {
    private final LayoutGraph graph = new LayoutGraph();
    private final Node a = graph.createNode(0, 0, 30, 30);
    private final Node b = graph.createNode(60, 0, 30, 30);
    private final Node c = graph.createNode(120, 0, 30, 30);

    @Test
    public void routesAroundTheNodeBetween() {
        Edge e = graph.createEdge(a, c);
        new EdgeRouter().route(graph);

        List p = points(e);
        assertOnBorder((Point) p.get(0), graph.getNodeBox(a));
        assertOnBorder((Point) p.get(p.size() - 1), graph.getNodeBox(c));
        for (int i = 1; i < p.size(); i++) {
            Point s = (Point) p.get(i - 1);
            Point t = (Point) p.get(i);
            double dx = Math.abs(t.getX() - s.getX());
            double dy = Math.abs(t.getY() - s.getY());
            // orthogonal, or a corner cut no wider than the spacing
            assertTrue(dx == 0 || dy == 0 || dx == dy && dx <= 10);
        }
        assertFalse(crosses(p, graph.getNodeBox(b)));
    }

    @Test
    public void keepsFixedEdgesAndAvoidsTheirLabels() {
        Node d = graph.createNode(60, 200, 30, 30);
        Edge routed = graph.createEdge(a, c);
        Edge fixed = graph.createEdge(b, d);
        DataMap flags = new DataMap();
        flags.put(routed, Boolean.TRUE);
        graph.setDataMap(RouteUtils.ROUTE_EDGE_KEY, flags);
        // a tall label above b: the channel above the nodes passes through it
        graph.addLabel(fixed, new EdgeLabel(new LabelModel(), new LabelParameter(0, -155, 30, 80)));
        List before = new ArrayList(points(fixed));
        new EdgeRouter().route(graph);

        assertEquals(before, points(fixed));
        assertFalse(crosses(points(routed), new Rectangle(60, -80, 30, 80)));
        assertFalse(crosses(points(routed), graph.getNodeBox(b)));
    }

    @Test
    public void spreadsParallelEdgesAndCachesTheirInputs() {
        Node d = graph.createNode(180, 0, 30, 30);
        Edge ac = graph.createEdge(a, c);
        Edge bd = graph.createEdge(b, d);
        LayoutCache cache = new EdgeRouter().route(graph);

        assertEquals(new SpacingRule().getSpacing(), Math.abs(channel(ac) - channel(bd)), 1e-9);
        RouteInput input = cache.itemForNode(ac);
        assertNotNull(input);
        assertSame(input, cache.itemForNode(ac));
    }

    /** The y of the longest horizontal segment. */
    private double channel(Edge e) {
        List p = points(e);
        double y = 0;
        double best = -1;
        for (int i = 1; i < p.size(); i++) {
            Point s = (Point) p.get(i - 1);
            Point t = (Point) p.get(i);
            if (s.getY() == t.getY() && Math.abs(t.getX() - s.getX()) > best) {
                best = Math.abs(t.getX() - s.getX());
                y = s.getY();
            }
        }
        return y;
    }

    private List points(Edge e) {
        return graph.getEdgeLayout(e).getPoints();
    }

    static boolean crosses(List p, Rectangle r) {
        for (int i = 1; i < p.size(); i++) {
            Point s = (Point) p.get(i - 1);
            Point t = (Point) p.get(i);
            if (new Line2D.Double(s.getX(), s.getY(), t.getX(), t.getY()).intersects(
                    r.getX() + 0.5, r.getY() + 0.5, r.getWidth() - 1, r.getHeight() - 1)) {
                return true;
            }
        }
        return false;
    }

    private static void assertOnBorder(Point p, Rectangle r) {
        assertTrue(r.contains(p));
        assertTrue(p.getX() == r.getX() || p.getX() == r.getX() + r.getWidth()
                || p.getY() == r.getY() || p.getY() == r.getY() + r.getHeight());
    }
}
