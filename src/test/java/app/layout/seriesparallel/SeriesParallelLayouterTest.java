/*
 * Runs SeriesParallelLayouter end to end on a diamond s->a, s->b, a->t, b->t of 30x30 nodes, which
 * JUnit builds anew for each test through the field initializers. The tests check where nodes go
 * and that edge paths are orthogonal and never rise. They also check room for edge and node
 * labels, placement strategies read through a NodeMap data provider, the effect of each setting,
 * and rejection by GraphException of graphs that are not series-parallel. Geometry is read back
 * from the graph after doLayout and compared to values derived from the node sizes.
 */
package app.layout.seriesparallel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.geom.Box;
import app.geom.Point;
import app.graph.DataProvider;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.GraphException;
import app.graph.Node;
import app.graph.NodeMap;
import app.graph.Vertex;
import app.layout.DataKey;
import app.layout.LabelItem;
import app.layout.LayoutGraph;
import app.layout.NodeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class SeriesParallelLayouterTest {
    private final LayoutGraph g = new LayoutGraph();
    /**
     * box sizes a node and returns it, so each node can be created and sized in one field
     * initializer; g must be initialized first, which its place above ensures.
     */
    private final Node s = box(g.createNode());
    private final Node a = box(g.createNode());
    private final Node b = box(g.createNode());
    private final Node t = box(g.createNode());
    /**
     * The tests index this array: 0 is s->a, 1 is s->b, 2 is a->t, 3 is b->t.
     */
    private final Edge[] edges = {g.createEdge(s, a), g.createEdge(s, b), g.createEdge(a, t),
            g.createEdge(b, t)};

    private Node box(Node n) {
        g.setSize(n, 30, 30);
        return n;
    }

    /**
     * The comparisons are strict, so boxes that only touch do not count as overlapping; a
     * zero-size box overlaps only when its point lies strictly inside the other box.
     */
    private static boolean overlap(Box p, Box q) {
        return p.x < q.x + q.width && q.x < p.x + p.width && p.y < q.y + q.height && q.y < p.y + p.height;
    }

    @Test
    public void laysOutDiamondWithLabelsAtEdgeEnds() {
        final Map labels = new HashMap();
        for (int i = 0; i < edges.length; i++) {
            // Each edge gets two 20x10 labels, one at its source on the right of the edge and one
            // at its target on the left, both at distance 2.
            labels.put(edges[i], new LabelItem[] {
                    new LabelItem(20, 10, new NodeInfo(NodeInfo.AT_SOURCE, NodeInfo.RIGHT_OF_EDGE, NodeInfo.ABSOLUTE, 2)),
                    new LabelItem(20, 10, new NodeInfo(NodeInfo.AT_TARGET, NodeInfo.LEFT_OF_EDGE, NodeInfo.ABSOLUTE, 2))});
        }
        // The map returns null for any item it does not hold, so items without labels get null.
        g.setDataProvider(DataKey.EDGE_LABELS, new DataProvider() {
            public Object get(Object item) {
                return labels.get(item);
            }
        });
        new SeriesParallelLayouter().doLayout(g);

        Box bs = g.getBox(s), ba = g.getBox(a), bb = g.getBox(b), bt = g.getBox(t);
        // a and b share a row; s lies above that row and t below it, each with a gap, and a sits
        // left of b with s and t between them.
        assertEquals(ba.y, bb.y, 0);
        assertTrue(bs.y + 30 < ba.y && ba.x + 30 < bb.x && ba.y + 30 < bt.y);
        assertTrue(ba.x < bs.x && bs.x < bb.x && ba.x < bt.x && bt.x < bb.x);

        List boxes = new ArrayList();
        boxes.add(bs);
        boxes.add(ba);
        boxes.add(bb);
        boxes.add(bt);
        for (int i = 0; i < edges.length; i++) {
            Edge e = edges[i];
            Point p = g.getSourcePoint(e);
            Point q = g.getTargetPoint(e);
            Box src = g.getBox(e.getSource());
            Box tgt = g.getBox(e.getTarget());
            // Ports sit on the lower side of the source and on the upper side of the target.
            assertEquals(src.y + src.height, p.getY(), 0);
            assertEquals(tgt.y, q.getY(), 0);
            List pts = new ArrayList(g.getPath(e));
            pts.add(0, p);
            pts.add(q);
            // From the source point through the bends to the target point, each segment must be
            // horizontal or vertical and must not rise.
            for (int j = 1; j < pts.size(); j++) {
                Point u = (Point) pts.get(j - 1);
                Point v = (Point) pts.get(j);
                assertTrue(u.getX() == v.getX() || u.getY() == v.getY());
                assertTrue(v.getY() >= u.getY());
            }
            // labels are stored relative to the node at their end
            LabelItem[] l = (LabelItem[]) labels.get(e);
            Box ls = new Box(src.x + l[0].getX(), src.y + l[0].getY(), 20, 10);
            Box lt = new Box(tgt.x + l[1].getX(), tgt.y + l[1].getY(), 20, 10);
            // The source label starts 2 right of its port, and the target label ends 2 left of its
            // port, so its x is the port x minus the width 20 minus 2.
            assertEquals(p.getX() + 2, ls.x, 1e-9);
            assertEquals(q.getX() - 22, lt.x, 1e-9);
            assertTrue(ls.y >= src.y + src.height && lt.y + lt.height <= tgt.y);
            boxes.add(ls);
            boxes.add(lt);
        }
        // Every pair among the four nodes and eight labels must be disjoint.
        for (int i = 0; i < boxes.size(); i++) {
            for (int j = i + 1; j < boxes.size(); j++) {
                assertFalse(i + "/" + j, overlap((Box) boxes.get(i), (Box) boxes.get(j)));
            }
        }
    }

    @Test
    public void appliesRegisteredStrategyOnceAndDefaultElsewhere() {
        final List applied = new ArrayList();
        NodeMap strategies = g.createNodeMap();
        // The strategy only records the node it gets, so a's ports keep the position they had
        // before placement.
        strategies.set(a, new PlacementStrategy() {
            public void apply(LayoutGraph graph, Vertex node) {
                applied.add(node);
            }
        });
        g.setDataProvider(LayoutSettings.PLACEMENT_STRATEGY_KEY, strategies);
        new SeriesParallelLayouter().doLayout(g);

        // A single recorded call, for a, shows the strategy runs once and only for the node it is
        // registered on.
        assertEquals(1, applied.size());
        assertEquals(a, applied.get(0));
        // a keeps its ends at its center, the default puts them on the flow sides
        assertEquals(g.getCenter(a).getY(), g.getSourcePoint(edges[2]).getY(), 0);
        assertEquals(g.getCenter(a).getY(), g.getTargetPoint(edges[0]).getY(), 0);
        assertEquals(g.getBox(b).y, g.getTargetPoint(edges[1]).getY(), 0);
        assertEquals(g.getBox(b).y + 30, g.getSourcePoint(edges[3]).getY(), 0);
        assertEquals(g.getBox(s).y + 30, g.getSourcePoint(edges[1]).getY(), 0);
    }

    @Test
    public void givesNodeLabelsRoomInTheirCell() {
        // a wide label below a, a small one left of b: each stays clear of the other nodes and label
        final LabelItem wide = new LabelItem(120, 10, null);
        // Label locations are offsets from the node's center, as the boxes built below show: the
        // wide label spans from center - 60 to center + 60 and starts 15 below the center.
        wide.setLocation(-60, 15);
        final LabelItem small = new LabelItem(20, 10, null);
        small.setLocation(-40, 0);
        g.setDataProvider(DataKey.NODE_LABELS, new DataProvider() {
            public Object get(Object item) {
                return item == a ? new LabelItem[] {wide} : item == b ? new LabelItem[] {small} : null;
            }
        });
        new SeriesParallelLayouter().doLayout(g);

        // The exemption below relies on this order: 2 is a, 3 is b, 4 is a's label and 5 is b's
        // label.
        Box[] boxes = {g.getBox(s), g.getBox(t), g.getBox(a), g.getBox(b),
                new Box(g.getCenter(a).getX() - 60, g.getCenter(a).getY() + 15, 120, 10),
                new Box(g.getCenter(b).getX() - 40, g.getCenter(b).getY(), 20, 10)};
        for (int i = 0; i < boxes.length; i++) {
            for (int j = i + 1; j < boxes.length; j++) {
                // a label may overlap its own node only
                assertTrue(i + "/" + j, (i == 2 && j == 4) || (i == 3 && j == 5) || !overlap(boxes[i], boxes[j]));
            }
        }
    }

    @Test
    public void leavesRoomBelowStaggeredPortRows() {
        // all 16 edges leave s at the middle of its lower side under a strategy: their rows stagger
        LayoutGraph h = new LayoutGraph();
        Node src = h.createNode(), sink = h.createNode();
        // Sixteen parallel paths src->c->sink give src sixteen out-edges.
        for (int i = 0; i < 16; i++) {
            Node c = h.createNode();
            h.createEdge(src, c);
            h.createEdge(c, sink);
        }
        for (int i = 0; i < h.nodeCount(); i++) {
            h.setSize(h.getNode(i), 30, 30);
        }
        NodeMap strategies = h.createNodeMap();
        // The strategy puts every source port at the same point, x + 15 and y + 30 of src's box.
        strategies.set(src, new PlacementStrategy() {
            public void apply(LayoutGraph graph, Vertex node) {
                Box box = graph.getBox(node);
                for (EdgeIterator it = node.outEdges(); it.isValid(); it.next()) {
                    graph.setSourcePoint(it.edge(), new Point(box.x + 15, box.y + 30));
                }
            }
        });
        h.setDataProvider(LayoutSettings.PLACEMENT_STRATEGY_KEY, strategies);
        new SeriesParallelLayouter().doLayout(h);

        for (EdgeIterator it = src.outEdges(); it.isValid(); it.next()) {
            List pts = h.getPath(it.edge());
            // Appending the target point makes the check also require that the last bend does not
            // rise toward it.
            pts.add(h.getTargetPoint(it.edge()));
            for (int j = 0; j < pts.size() - 1; j++) {
                Point p = (Point) pts.get(j);
                assertTrue(p.getY() <= ((Point) pts.get(j + 1)).getY());
                for (int k = 0; k < h.nodeCount(); k++) {
                    // A zero-size box overlaps a node only if the bend lies strictly inside it, so
                    // bends on a node's border pass.
                    assertFalse(overlap(h.getBox(h.getNode(k)), new Box(p.getX(), p.getY(), 0, 0)));
                }
            }
        }
    }

    @Test
    public void settingsChangeTheLayoutAsNamed() {
        SeriesParallelLayouter layouter = new SeriesParallelLayouter();
        layouter.setBorderSpacing(25);
        layouter.setNodeSpacing(60);
        layouter.setCellSpacing(50);
        layouter.setEdgeSpacing(20);
        layouter.setDefaultEdgeDistances(30, 10);
        layouter.doLayout(g);
        Box bs = g.getBox(s), ba = g.getBox(a), bb = g.getBox(b), bt = g.getBox(t);
        // a is the leftmost node and s the topmost, so each lies exactly the border spacing from
        // the origin.
        assertEquals(25, ba.x, 0);
        assertEquals(25, bs.y, 0);
        assertEquals(60, ba.y - bs.y - 30, 0);
        assertEquals(50, bb.x - ba.x - 30, 0);
        // s->a turns the source distance below s, a->t turns the edge spacing above t
        double sx = bs.x + 15, ax = ba.x + 15, row = bs.y + 30 + 30;
        // s->a leaves s's center, runs along a row 30 below s's bottom, the first default edge
        // distance, and turns down at a's center.
        assertEquals(path(new double[] {sx, row, ax, row}), g.getPath(edges[0]).toString());
        assertEquals(path(new double[] {ax, bt.y - 20, bt.x + 15, bt.y - 20}), g.getPath(edges[2]).toString());

        // octilinear: the run toward a ends in a diagonal of half the reroute spacing 10
        layouter = new SeriesParallelLayouter();
        // Orientation 1 gives octilinear routing, where the horizontal run ends in a 45-degree
        // step of h = 10 / sqrt(2), about 7.07, in both x and y.
        layouter.setOrientation((byte) 1);
        layouter.doLayout(g);
        double h = 10 / Math.sqrt(2);
        sx = bs.x + 15;
        ax = ba.x + 15;
        row = bs.y + 30 + 10 + h;
        assertEquals(path(new double[] {sx, row, ax + h, row, ax, row + h}), g.getPath(edges[0]).toString());

        // spline: control points where a lies below s, the second one port spacing deeper
        g.setSize(s, 100, 30);
        layouter = new SeriesParallelLayouter();
        layouter.setOrientation((byte) 2);
        layouter.setPortSpacing(8);
        layouter.doLayout(g);
        sx = bs.x + 50;
        ax = ba.x + 15;
        row = bs.y + 30 + 10;
        // The first control point lies 10 below s; the second, at a's center x, is 8 deeper, the
        // port spacing set above.
        assertEquals(path(new double[] {sx, row, ax, row + 8}), g.getPath(edges[0]).toString());
    }

    /**
     * Builds the expected string from coordinate pairs, because getPath results are compared
     * through List.toString.
     */
    private static String path(double[] xy) {
        List points = new ArrayList();
        for (int i = 0; i < xy.length; i += 2) {
            points.add(new Point(xy[i], xy[i + 1]));
        }
        return points.toString();
    }

    @Test
    public void rejectsGraphsThatAreNotSeriesParallel() {
        // The extra edge a->b links the two parallel branches, so the diamond is no longer
        // series-parallel.
        g.createEdge(a, b);
        assertRejected(g);
        LayoutGraph twoSources = new LayoutGraph();
        // Two connected nodes plus an isolated one leave two nodes without in-edges.
        twoSources.createEdge(twoSources.createNode(), twoSources.createNode());
        twoSources.createNode();
        assertRejected(twoSources);
        LayoutGraph cycle = new LayoutGraph();
        Node c = cycle.createNode();
        cycle.createEdge(c, cycle.createNode());
        // Nodes 0 and 1 point at each other and form a cycle.
        cycle.createEdge(cycle.getNode(1), c);
        assertRejected(cycle);
    }

    private static void assertRejected(LayoutGraph graph) {
        // Passes only if doLayout throws GraphException; a normal return reaches fail().
        try {
            new SeriesParallelLayouter().doLayout(graph);
            fail();
        } catch (GraphException expected) {
        }
    }
}
