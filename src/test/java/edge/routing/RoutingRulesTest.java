/*
 * Tests three parts of the router. Edges leaving one node share grouped segments, a slot pool
 * shares lanes between slots of the same owner and frees them on release, and a segment chain cuts
 * corners or merges short steps into diagonals. Routing results are read back through the
 * LayoutCache that EdgeRouter.route returns.
 */
package edge.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import diagram.graph.Edge;
import diagram.graph.Node;
import diagram.layout.LayoutGraph;
import edge.base.NodeList;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class RoutingRulesTest {
    @Test
    public void groupsSegmentsSharedFromOneNode() {
        LayoutGraph g = new LayoutGraph();
        Node a = g.createNode(0, 0, 30, 30);
        Node b = g.createNode(60, 0, 30, 30);
        Node c = g.createNode(120, 0, 30, 30);
        Node d = g.createNode(180, 0, 30, 30);
        // ac and ad both leave a, while bd leaves b, so only ac and ad can be grouped.
        Edge ac = g.createEdge(a, c);
        Edge ad = g.createEdge(a, d);
        Edge bd = g.createEdge(b, d);
        LayoutCache cache = new EdgeRouter().route(g);

        RouteInput x = cache.itemForNode(ac);
        RouteInput y = cache.itemForNode(ad);
        // The first two segments of ac and ad share one owner. Their third segments have no owner,
        // and bd's first segment has none either.
        for (int depth = 0; depth < 2; depth++) {
            assertNotNull(x.edgeAt(depth).getOwner());
            assertSame(x.edgeAt(depth).getOwner(), y.edgeAt(depth).getOwner());
        }
        assertNull(x.edgeAt(2).getOwner());
        assertNull(cache.itemForNode(bd).edgeAt(0).getOwner());
        // the shared segments coincide
        assertEquals(g.getEdgeLayout(ac).getPoints().subList(0, 3).toString(),
                g.getEdgeLayout(ad).getPoints().subList(0, 3).toString());
    }

    @Test
    public void sharesLanesByOwnerAndFreesThemOnRelease() {
        // first and second share an owner, while third has none and so gets a lane of its own.
        SlotPool pool = new SlotPool(5);
        RouteOwner owner = new RouteOwner(new Interval(0, 0), new ArrayList());
        Slot first = slot(new Interval(10, 20), owner);
        Slot second = slot(new Interval(12, 18), owner);
        Slot third = slot(new Interval(10, 20), null);
        SlotAssigner s1 = new SlotAssigner(pool, first);
        SlotAssigner s2 = new SlotAssigner(pool, second);
        SlotAssigner s3 = new SlotAssigner(pool, third);
        s1.assign();
        s2.assign();
        s3.assign();
        // Two horizontal lanes result, and the shared one is referenced twice. The pool counts
        // three lanes in all, with lane 0 at coordinate 25 and lane 2 at coordinate 5.
        assertEquals(2, pool.getHorizontalLanes().size());
        assertEquals(2, ((Lane) pool.getHorizontalLanes().get(0)).refs);
        assertEquals(3, pool.getLanes().size());
        assertEquals(25, pool.getCoordinate(0), 0);
        assertEquals(5, pool.getCoordinate(2), 0);
        Grid grid = new Grid(0, 0, 5);
        Interval channel = new Interval(0, 30);
        // Within the channel [0,30] on a grid of 5, first's port is placed at 12.5 and third's at
        // 17.5.
        assertEquals(12.5, pool.coordinateOf(port(first), channel, grid), 0);
        assertEquals(17.5, pool.coordinateOf(port(third), channel, grid), 0);

        // Releasing first only drops a reference, so both horizontal lanes remain. Releasing
        // second then frees the shared lane, leaving only the lane of third's port.
        s1.release();
        assertEquals(2, pool.getHorizontalLanes().size());
        s2.release();
        assertEquals(1, pool.getHorizontalLanes().size());
        assertSame(port(third), ((Lane) pool.getHorizontalLanes().get(0)).port);
        // A second release of s2 brings the pool's total lane count down to 1.
        s2.release();
        assertEquals(1, pool.getLanes().size());
    }

    @Test
    public void cutsCornersAndMergesShortSteps() {
        LayoutGraph g = new LayoutGraph();
        Node a = g.createNode(0, 0, 30, 30);
        Node b = g.createNode(150, 40, 30, 30);
        // two more boxes block both L-shaped routes
        g.createNode(150, 0, 30, 30);
        g.createNode(0, 40, 30, 30);
        Edge e = g.createEdge(a, b);
        RouteInput input = new EdgeRouter().route(g).itemForNode(e);
        assertEquals(3, input.getCount());

        // each corner is cut by min(scale * shorter segment, extent, max width)
        List cut = new SegmentChain(new RoutingContext(10, 0.5, 0.5), input, false).toPath().getPoints();
        // The vertical middle step at x 90 runs from y 10 to 50. Each of its corners is cut back
        // by 10 along both arms, for example (90,10) becomes (80,10) and (90,20).
        assertEquals("[(80.0,10.0), (90.0,20.0), (90.0,40.0), (100.0,50.0)]", cut.toString());
        // a step no longer than the max width becomes one diagonal
        List merged = new SegmentChain(new RoutingContext(50, 0.5, 0.5), input, false).toPath().getPoints();
        // With 50, the 40-long vertical step is replaced by one diagonal whose ends sit 30 back
        // from x 90 on each side, at x 60 and x 120.
        assertEquals("[(60.0,10.0), (120.0,50.0)]", merged.toString());
    }

    private static Slot slot(Interval interval, RouteOwner owner) {
        // Builds a slot holding a single port with the given interval and 5, attached to owner,
        // where owner may be null as for third.
        NodeList ports = new NodeList();
        RoutePort p = new RoutePort(true, interval, 5);
        p.attach(owner);
        ports.add(p);
        return new Slot(null, 0, ports, null);
    }

    private static RoutePort port(Slot s) {
        return (RoutePort) s.getPorts().get(0);
    }
}
