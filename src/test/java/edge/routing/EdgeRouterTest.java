/*
 * Tests an orthogonal edge router on a layout graph. Routes must avoid nodes and the labels of
 * fixed edges, leave edges that are not flagged unchanged, spread overlapping edges one spacing
 * apart, keep edges from sharing a line, and cut corners only where there is room. The shared
 * fixture is three 30 x 30 boxes in a row: a at x 0..30, b at 60..90 and c at 120..150, all at y
 * 0..30. shareLine, channel, crosses and assertOnBorder check the geometry of the resulting point
 * lists.
 */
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
import java.util.Arrays;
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
        // b sits on the straight line from a to c, so the route has to leave the row to get past
        // it.
        new EdgeRouter().route(graph);

        List p = points(e);
        // The route starts and ends on the borders of its end boxes, not at their centres.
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
        // No segment passes through b's interior.
        assertFalse(crosses(p, graph.getNodeBox(b)));
    }

    @Test
    public void keepsFixedEdgesAndAvoidsTheirLabels() {
        Node d = graph.createNode(60, 200, 30, 30);
        Edge routed = graph.createEdge(a, c);
        Edge fixed = graph.createEdge(b, d);
        DataMap flags = new DataMap();
        // The map under ROUTE_EDGE_KEY marks which edges are routed. Only routed has TRUE, so
        // fixed must keep its points.
        flags.put(routed, Boolean.TRUE);
        graph.setDataMap(RouteUtils.ROUTE_EDGE_KEY, flags);
        // a tall label above b: the channel above the nodes passes through it
        graph.addLabel(fixed, new EdgeLabel(new LabelModel(), new LabelParameter(0, -155, 30, 80)));
        // Copied so that the comparison after routing uses the points as they were before routing.
        List before = new ArrayList(points(fixed));
        new EdgeRouter().route(graph);

        assertEquals(before, points(fixed));
        // The rectangle is the box checked for the label, directly above b from y -80 to 0.
        assertFalse(crosses(points(routed), new Rectangle(60, -80, 30, 80)));
        assertFalse(crosses(points(routed), graph.getNodeBox(b)));
    }

    @Test
    public void spreadsParallelEdgesAndCachesTheirInputs() {
        Node d = graph.createNode(180, 0, 30, 30);
        Edge ac = graph.createEdge(a, c);
        Edge bd = graph.createEdge(b, d);
        LayoutCache cache = new EdgeRouter().route(graph);

        // ac spans x 0..150 and bd spans 60..210, so they overlap. Their longest horizontal
        // segments end up exactly one spacing apart.
        assertEquals(new SpacingRule().getSpacing(), Math.abs(channel(ac) - channel(bd)), 1e-9);
        RouteInput input = cache.itemForNode(ac);
        assertNotNull(input);
        // The cache returns the same RouteInput object on a repeated lookup.
        assertSame(input, cache.itemForNode(ac));
    }

    @Test
    public void givesEdgesWithoutACommonEndLinesOfTheirOwn() {
        LayoutGraph g = new LayoutGraph();
        Node l = g.createNode(0, 0, 40, 60);
        Node r = g.createNode(200, 0, 40, 60);
        // two in one row, leaving towards each other for the row below
        Node x1 = g.createNode(40, 200, 40, 40);
        Node x2 = g.createNode(240, 200, 40, 40);
        // Two edges run from l to r and one from r to l, along with two edges from x1 and x2 that
        // head towards each other into the row below.
        Edge[] e = {g.createEdge(l, r), g.createEdge(l, r), g.createEdge(r, l),
                g.createEdge(x1, g.createNode(200, 320, 40, 40)), g.createEdge(x2, g.createNode(80, 320, 40, 40))};
        new EdgeRouter().route(g);

        for (int i = 0; i < e.length; i++) {
            for (int j = i + 1; j < e.length; j++) {
                assertFalse(i + " " + j, shareLine(g.getEdgeLayout(e[i]).getPoints(), g.getEdgeLayout(e[j]).getPoints()));
            }
        }
        double y0 = ((Point) g.getEdgeLayout(e[0]).getPoints().get(0)).getY();
        double y1 = ((Point) g.getEdgeLayout(e[1]).getPoints().get(0)).getY();
        double y2 = ((Point) g.getEdgeLayout(e[2]).getPoints().get(0)).getY();
        // The start y values of the three l/r edges differ pairwise, and the closest pair is
        // exactly one spacing apart.
        assertEquals(new SpacingRule().getSpacing(), Math.min(Math.abs(y0 - y1), Math.min(Math.abs(y0 - y2), Math.abs(y1 - y2))), 1e-9);
    }

    @Test
    public void lanesShareAChannelTooNarrowForThemEvenly() {
        // rows of boxes, each linked to the box two on: the lanes above fill the routing area
        // exactly (13 boxes) or outgrow it (40 boxes)
        for (int n : new int[] {13, 40}) {
            LayoutGraph g = new LayoutGraph();
            Node[] row = new Node[n];
            List e = new ArrayList();
            for (int i = 0; i < row.length; i++) {
                // Boxes are 40 wide and placed every 80, which leaves 40-wide gaps. Each edge
                // skips one box, so the edges' lanes stack in the area above the row.
                row[i] = g.createNode(80 * i, 0, 40, 40);
                if (i >= 2) {
                    e.add(g.createEdge(row[i - 2], row[i]));
                }
            }
            // four parallel edges out of a node 10 wide
            Node s = g.createNode(0, 300, 10, 10);
            Node t = g.createNode(200, 500, 40, 40);
            for (int i = 0; i < 4; i++) {
                e.add(g.createEdge(s, t));
            }
            new EdgeRouter().route(g);

            for (int i = 0; i < e.size(); i++) {
                // Every pair of edges is checked for a shared line, together with every top side
                // of a box.
                List p = g.getEdgeLayout((Edge) e.get(i)).getPoints();
                for (int j = i + 1; j < e.size(); j++) {
                    assertFalse(n + ": " + i + " " + j, shareLine(p, g.getEdgeLayout((Edge) e.get(j)).getPoints()));
                }
                // no lane on a channel's end, the top side of a box
                for (int j = 0; j < row.length; j++) {
                    // The top side of box j runs from (80j,0) to (80j+40,0).
                    List top = Arrays.asList(new Point(80 * j, 0), new Point(80 * j + 40, 0));
                    assertFalse(n + ": " + i + " on box " + j, shareLine(p, top));
                }
            }
        }
    }

    @Test
    public void cutsNoCornerIntoANodeInANarrowChannel() {
        // an L-shaped channel 8 wide: up between s and the box w, then right above w into t
        graph.createNode(0, -100, 100, 92);
        Node w = graph.createNode(108, 0, 100, 100);
        Node s = graph.createNode(100, 60, 8, 20);
        Node t = graph.createNode(160, -8, 20, 8);
        Edge e = graph.createEdge(s, t);
        new EdgeRouter().route(graph);

        // Four points mean three segments with two plain corners. Cutting either corner would
        // replace that corner point with two points.
        assertEquals(4, points(e).size());
        for (java.util.Iterator it = graph.getNodes().iterator(); it.hasNext(); ) {
            assertFalse(crosses(points(e), graph.getNodeBox((Node) it.next())));
        }
    }

    /** Whether two paths have a piece of an axis-parallel line in common. */
    private static boolean shareLine(List p, List q) {
        for (int i = 1; i < p.size(); i++) {
            for (int j = 1; j < q.size(); j++) {
                Point s = (Point) p.get(i - 1);
                Point t = (Point) p.get(i);
                Point u = (Point) q.get(j - 1);
                Point v = (Point) q.get(j);
                boolean h = s.getY() == t.getY() && u.getY() == v.getY() && s.getY() == u.getY();
                boolean vert = s.getX() == t.getX() && u.getX() == v.getX() && s.getX() == u.getX();
                // On a shared horizontal line the x values are compared, and otherwise the y
                // values. When neither h nor vert holds, these values are ignored.
                double a = h ? s.getX() : s.getY();
                double b = h ? t.getX() : t.getY();
                double c = h ? u.getX() : u.getY();
                double d = h ? v.getX() : v.getY();
                if ((h || vert) && Math.min(Math.max(a, b), Math.max(c, d)) > Math.max(Math.min(a, b), Math.min(c, d))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The y of the longest horizontal segment. */
    private double channel(Edge e) {
        List p = points(e);
        double y = 0;
        // Starting at -1 lets even a zero-length horizontal segment win. A path with no horizontal
        // segment yields 0.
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
            // The rectangle is shrunk by half a unit on each side, so a segment running along a
            // border or touching a corner does not count as crossing.
            if (new Line2D.Double(s.getX(), s.getY(), t.getX(), t.getY()).intersects(
                    r.getX() + 0.5, r.getY() + 0.5, r.getWidth() - 1, r.getHeight() - 1)) {
                return true;
            }
        }
        return false;
    }

    private static void assertOnBorder(Point p, Rectangle r) {
        // The point must lie in the box and share at least one coordinate with one of its four
        // sides.
        assertTrue(r.contains(p));
        assertTrue(p.getX() == r.getX() || p.getX() == r.getX() + r.getWidth()
                || p.getY() == r.getY() || p.getY() == r.getY() + r.getHeight());
    }
}
