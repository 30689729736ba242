/*
 * Exercises a layouter that places partners and their family node in one row and their children
 * one row lower, on graphs whose roles come from a node map under FAMILY_TYPE_KEY. setUp builds
 * the base family: A (male) and B (female) joined through family node F, which is 10 by 10, with
 * one male child C; most tests extend it. The row arithmetic treats individuals as 30 by 30, with
 * 30 between neighbours and 60 between rows. Several tests build group data through group(), and
 * others check that a run, whether it succeeds or is rejected, leaves nodes, edges and providers
 * as they were.
 */
package app.genealogy.layout;

import app.genealogy.Graph;
import app.genealogy.PortKeys;
import app.genealogy.grouping.DataKeys;
import app.geom.Box;
import app.geom.Margins;
import app.geom.Vec;
import app.graph.Edge;
import app.graph.GraphException;
import app.graph.Node;
import app.graph.NodeMap;
import app.util.Maps;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class FamilyTreeLayouterTest {
    /**
     * Rebuilt by setUp and by everyRowLiesBelowAllPredecessors; every helper works on whichever
     * graph it holds at that moment.
     */
    private Graph g;
    /**
     * Role of each node, one of the layouter's male, female or family values; node() writes it.
     */
    private NodeMap roles;
    private Node a, b, f, c;
    private Edge fc;

    @Before
    public void setUp() {
        g = new Graph();
        roles = Maps.createNodeMap();
        // The layouter reads roles from this provider; canLayoutChecksRolesAndStructure shows that
        // without it canLayout is false and doLayout throws.
        g.setDataProvider(FamilyTreeLayouter.FAMILY_TYPE_KEY, roles);
        a = node(FamilyTreeLayouter.MALE_VALUE);
        b = node(FamilyTreeLayouter.FEMALE_VALUE);
        f = node(FamilyTreeLayouter.FAMILY_VALUE);
        c = node(FamilyTreeLayouter.MALE_VALUE);
        // F is set to 10 by 10, so its centre lies 5 in from each side; the offsets asserted below
        // rely on this.
        box(f).width = 10;
        box(f).height = 10;
        g.createEdge(a, f);
        g.createEdge(b, f);
        fc = g.createEdge(f, c);
    }

    /**
     * Creates a node and records its role; nodes made here keep whatever box size the graph gives
     * them.
     */
    private Node node(String role) {
        Node n = g.createNode();
        roles.set(n, role);
        return n;
    }

    private Box box(Node n) {
        return g.nodeLayout(n);
    }

    /**
     * Centre x of a node's box; cy below does the same vertically.
     */
    private double cx(Node n) {
        return box(n).x + box(n).width / 2;
    }

    private double cy(Node n) {
        return box(n).y + box(n).height / 2;
    }

    /**
     * Creates one node per character, in string order: 'M' male, 'W' female, any other character a
     * family node; "WF" gives a female, then a family node.
     */
    private Node[] nodes(String roleList) {
        Node[] n = new Node[roleList.length()];
        for (int i = 0; i < n.length; i++) {
            char r = roleList.charAt(i);
            n[i] = node(r == 'M' ? FamilyTreeLayouter.MALE_VALUE
                    : r == 'W' ? FamilyTreeLayouter.FEMALE_VALUE : FamilyTreeLayouter.FAMILY_VALUE);
        }
        return n;
    }

    /* a group node around the members, with the four grouping providers made on first use */
    private Node group(Object id, double margin, Node[] members) {
        // Only TYPE_KEY is checked, so a test that removes one of the other three providers must
        // set it again before calling group(), or the NodeMap casts below fail on null.
        if (g.getDataProvider(DataKeys.TYPE_KEY) == null) {
            g.setDataProvider(DataKeys.TYPE_KEY, Maps.createNodeMap());
            g.setDataProvider(DataKeys.ROLE_KEY, Maps.createNodeMap());
            g.setDataProvider(DataKeys.GROUP_KEY, Maps.createNodeMap());
            g.setDataProvider(DataKeys.INDEX_KEY, Maps.createNodeMap());
        }
        // The group node's flag under TYPE_KEY marks it as a group, ROLE_KEY holds its id and
        // INDEX_KEY equal margins on all four sides; each member gets the id under GROUP_KEY, so a
        // later group() call on the same member overwrites its earlier group.
        Node u = g.createNode();
        ((NodeMap) g.getDataProvider(DataKeys.TYPE_KEY)).setBool(u, true);
        ((NodeMap) g.getDataProvider(DataKeys.ROLE_KEY)).set(u, id);
        ((NodeMap) g.getDataProvider(DataKeys.INDEX_KEY)).set(u, new Margins(margin, margin, margin, margin));
        for (int i = 0; i < members.length; i++) {
            ((NodeMap) g.getDataProvider(DataKeys.GROUP_KEY)).set(members[i], id);
        }
        return u;
    }

    /**
     * Passes when the boxes do not overlap, with one wholly left of, right of, above or below the
     * other; touching edges count as apart.
     */
    private void assertApart(Node p, Node q) {
        assertTrue(box(p).x + box(p).width <= box(q).x || box(q).x + box(q).width <= box(p).x
                || box(p).y + box(p).height <= box(q).y || box(q).y + box(q).height <= box(p).y);
    }

    @Test
    public void laysOutCoupleInRowAndChildCentredBelow() {
        new FamilyTreeLayouter().doLayout(g);
        // A, F, B on one row, 30 apart, F 10 (the level spacing) below
        assertEquals(cy(a) + 10, cy(f), 1e-9);
        assertEquals(cy(a), cy(b), 1e-9);
        // With A at x 0 this puts F at 60 (A's width 30 plus the 30 gap) and B at 100 (F's width
        // 10 plus 30).
        assertEquals(box(a).x + 30 + 30, box(f).x, 1e-9);
        assertEquals(box(f).x + 10 + 30, box(b).x, 1e-9);
        // C one level (60) below, centred under the group
        assertEquals(box(a).y + 30 + 60, box(c).y, 1e-9);
        // The row spans from A's left edge to B's right edge, A.x + B.x + 30, halved for the
        // centre; with A at 0 and B at 100 that is 0 to 130, so C's centre is at 65.
        assertEquals((box(a).x + box(b).x + 30) / 2, cx(c), 1e-9);
        // F->C leaves F at its bottom centre and enters C at its top centre
        Vec s = g.getSourcePoint(fc);
        Vec t = g.getTargetPoint(fc);
        // Edge points are offsets from the node centre: the source offset is (0, 5), half F's
        // height, and the target offset is (0, -15), half C's 30 height.
        assertEquals(cx(f), cx(f) + s.x, 1e-9);
        assertEquals(box(f).y + 10, cy(f) + s.y, 1e-9);
        assertEquals(cx(c), cx(c) + t.x, 1e-9);
        assertEquals(box(c).y, cy(c) + t.y, 1e-9);
        // same nodes, edges and providers as before
        assertEquals(4, g.nodeCount());
        assertEquals(3, g.edgeCount());
        assertSame(a, g.getNode(0));
        assertSame(roles, g.getDataProvider(FamilyTreeLayouter.FAMILY_TYPE_KEY));
        // Neither GROUP_ID_KEY nor GROUP_KEY is left behind, though the graph had no group data to
        // start with.
        assertNull(g.getDataProvider(PortKeys.GROUP_ID_KEY));
        assertNull(g.getDataProvider(DataKeys.GROUP_KEY));
    }

    @Test
    public void twoGenerationsGiveThreeRows() {
        // C marries D through GF and they have a child H, giving a third row.
        Node d = node(FamilyTreeLayouter.FEMALE_VALUE);
        Node gf = node(FamilyTreeLayouter.FAMILY_VALUE);
        Node h = node(FamilyTreeLayouter.MALE_VALUE);
        box(gf).width = 10;
        box(gf).height = 10;
        g.createEdge(c, gf);
        g.createEdge(d, gf);
        g.createEdge(gf, h);
        new FamilyTreeLayouter().doLayout(g);
        assertEquals(cy(c), cy(d), 1e-9);
        assertEquals(cy(c) + 10, cy(gf), 1e-9);
        // Only the order C, GF, D is checked: GF starts right of C's right edge, and D starts more
        // than 20 beyond GF's right edge.
        assertTrue(box(c).x + 30 < box(gf).x && box(gf).x + 30 < box(d).x);
        // Centres are 90 apart from row to row, a 30-high individual plus the 60 gap, so H's
        // centre lies 180 below A's.
        assertEquals(cy(a) + 90, cy(c), 1e-9);
        assertEquals(cy(c) + 90, cy(h), 1e-9);
    }

    @Test
    public void leftAlignmentAndMirroring() {
        // A second child, C2, makes the order of siblings visible.
        Node c2 = node(FamilyTreeLayouter.FEMALE_VALUE);
        g.createEdge(f, c2);
        FamilyTreeLayouter l = new FamilyTreeLayouter();
        l.setAlignment(FamilyTreeLayouter.ALIGN_LEFT);
        l.doLayout(g);
        // With left alignment the first child's left edge lines up with A's rather than being
        // centred under the row.
        assertEquals(box(a).x, box(c).x, 1e-9);
        assertTrue(box(c).x < box(c2).x);

        // The same layouter and graph are reused, so this run starts from the coordinates of the
        // first; mirroring reverses the parent row to B, F, A.
        l.setMirrored(true);
        l.doLayout(g);
        assertTrue(box(b).x < box(f).x && box(f).x < box(a).x);
    }

    @Test
    public void layoutTypeOrdersSiblingsFromTheFirstRun() {
        // C is the first child; a male second child goes left of it when parents come first
        Node c2 = node(FamilyTreeLayouter.MALE_VALUE);
        // C becomes female so that the two children differ in role.
        roles.set(c, FamilyTreeLayouter.FEMALE_VALUE);
        g.createEdge(f, c2);
        FamilyTreeLayouter l = new FamilyTreeLayouter();
        l.setLayoutType(FamilyTreeLayouter.MODE_PARENTS_FIRST);
        l.doLayout(g);
        // C2's x after the first run; a second run over the already placed graph must give the
        // same value.
        double first = box(c2).x;
        assertTrue(first < box(c).x);
        l.doLayout(g);
        assertEquals(first, box(c2).x, 1e-9);
    }

    @Test
    public void childMarriedIntoParentsChainGetsOwnRow() {
        // C marries his mother's second family: C and F2 form a row below A, F, B
        Node f2 = node(FamilyTreeLayouter.FAMILY_VALUE);
        g.createEdge(c, f2);
        g.createEdge(b, f2);
        new FamilyTreeLayouter().doLayout(g);
        assertEquals(cy(a), cy(b), 1e-9);
        assertEquals(cy(c) + 10, cy(f2), 1e-9);
        // C's row lies below A's even though C now shares family F2 with his mother B.
        assertTrue(cy(c) > cy(a));
    }

    @Test
    public void placesRowsInsideUserGroupsAndRoutesGroupEdges() {
        // U becomes a group node and X a plain node outside it; neither gets a role.
        Node u = g.createNode();
        Node x = g.createNode();
        Edge ux = g.createEdge(u, x);
        // Group data lives in four maps: the group flag, U's id "u", each member's parent id, and
        // U's margins.
        NodeMap type = Maps.createNodeMap();
        NodeMap id = Maps.createNodeMap();
        NodeMap parent = Maps.createNodeMap();
        NodeMap margins = Maps.createNodeMap();
        type.setBool(u, true);
        id.set(u, "u");
        margins.set(u, new Margins(30, 30, 30, 30));
        parent.set(a, "u");
        parent.set(b, "u");
        parent.set(f, "u");
        parent.set(c, "u");
        g.setDataProvider(DataKeys.TYPE_KEY, type);
        g.setDataProvider(DataKeys.ROLE_KEY, id);
        g.setDataProvider(DataKeys.GROUP_KEY, parent);
        g.setDataProvider(DataKeys.INDEX_KEY, margins);
        new FamilyTreeLayouter().doLayout(g);

        // U's box is the members' box grown by its 30 margin: 30 left of A, 30 above A, 30 past
        // B's right edge and 30 below C's bottom.
        assertEquals(box(a).x - 30, box(u).x, 1e-9);
        assertEquals(box(a).y - 30, box(u).y, 1e-9);
        assertEquals(box(b).x + 30 + 30, box(u).x + box(u).width, 1e-9);
        assertEquals(box(c).y + 30 + 30, box(u).y + box(u).height, 1e-9);
        // X stands beside the group: the edge runs from U's right side to X's left side
        assertApart(u, x);
        assertTrue(box(u).x + box(u).width <= box(x).x);
        // A source offset of half U's width puts the edge's start on U's right side; the target
        // offset -15 is the left side of a 30-wide X.
        assertEquals(box(u).width / 2, g.getSourcePoint(ux).x, 1e-9);
        assertEquals(-15, g.getTargetPoint(ux).x, 1e-9);
        // Six nodes and four edges mean no helper nodes or edges remain, and U keeps index 4
        // because it was created after A, B, F and C.
        assertEquals(6, g.nodeCount());
        assertEquals(4, g.edgeCount());
        assertSame(u, g.getNode(4));
        assertSame(type, g.getDataProvider(DataKeys.TYPE_KEY));
        assertSame(margins, g.getDataProvider(DataKeys.INDEX_KEY));
    }

    @Test
    public void canLayoutChecksRolesAndStructure() {
        FamilyTreeLayouter l = new FamilyTreeLayouter();
        assertTrue(l.canLayout(g));
        // A third parent on F makes canLayout return false.
        Node third = node(FamilyTreeLayouter.MALE_VALUE);
        Edge e = g.createEdge(third, f);
        assertFalse(l.canLayout(g));
        g.removeEdge(e);
        // A direct link between two individuals also fails canLayout, and doLayout reports it with
        // GraphException.
        g.createEdge(a, c);
        assertFalse(l.canLayout(g));
        try {
            l.doLayout(g);
            fail();
        } catch (GraphException expected) {
        }
        // Without the role provider the error is IllegalStateException, even though the bad A-C
        // edge is still present.
        g.removeDataProvider(FamilyTreeLayouter.FAMILY_TYPE_KEY);
        assertFalse(l.canLayout(g));
        try {
            l.doLayout(g);
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void rejectsBadSettings() {
        // Each case uses a fresh layouter and one out-of-range value: alignment 5, layout type 9
        // and negative node or level spacing must each throw IllegalArgumentException; the index
        // in the failure message names the setter that accepted its value.
        Runnable[] bad = {
            new Runnable() { public void run() { new FamilyTreeLayouter().setAlignment(5); } },
            new Runnable() { public void run() { new FamilyTreeLayouter().setLayoutType(9); } },
            new Runnable() { public void run() { new FamilyTreeLayouter().setNodeSpacing(-1); } },
            new Runnable() { public void run() { new FamilyTreeLayouter().setLevelSpacing(-1); } },
        };
        for (int i = 0; i < bad.length; i++) {
            try {
                bad[i].run();
                fail("setting " + i);
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void everyRowLiesBelowAllPredecessors() {
        // A+B -> F1 -> C; G1+G2 -> F0 -> P; P+Q -> F3 -> D; C+D -> F2 -> H, in two creation orders
        for (int order = 0; order < 2; order++) {
            g = new Graph();
            // The roles map from setUp is reused, and node() keeps writing into it for the new
            // graph's nodes.
            g.setDataProvider(FamilyTreeLayouter.FAMILY_TYPE_KEY, roles);
            // Indices 0 to 12 stand for A, B, F1, C, G1, G2, F0, P, Q, F3, D, F2, H, and the
            // string gives each its role.
            Node[] n = order == 0 ? nodes("MWFMMWFMWFWFM") : null;
            if (n == null) {
                // This string is the first one reversed, so copying r[12 - i] into n[i] gives
                // every index the same role as in pass 0 while creating the nodes from H back to
                // A; placement must not depend on creation order.
                Node[] r = nodes("MFWFWMFWMMFWM");
                n = new Node[13];
                for (int i = 0; i < 13; i++) {
                    n[i] = r[12 - i];
                }
            }
            // Source and target index pairs; every third pair, starting with the third, is a
            // family-to-child edge: F1->C, F0->P, F3->D, F2->H.
            int[] edges = {0, 2, 1, 2, 2, 3, 4, 6, 5, 6, 6, 7, 7, 9, 8, 9, 9, 10, 3, 11, 10, 11, 11, 12};
            for (int i = 0; i < edges.length; i += 2) {
                g.createEdge(n[edges[i]], n[edges[i + 1]]);
            }
            new FamilyTreeLayouter().doLayout(g);
            // i = 4, 10, 16, 22 picks exactly those family-to-child pairs; each child's top must
            // not lie above its family node's bottom.
            for (int i = 4; i < edges.length; i += 6) {
                Node family = n[edges[i]];
                Node child = n[edges[i + 1]];
                assertTrue("order " + order, box(child).y >= box(family).y + box(family).height);
            }
        }
    }

    @Test
    public void halfSiblingsStandUnderTheirFamily() {
        // A has families F with B and F2 with W2; children created C, E1, C2, E2
        Node[] n = nodes("WFMMM");
        // Names for nodes("WFMMM"): W2, F2, then the males E1, C2 and E2.
        Node w2 = n[0], f2 = n[1], e1 = n[2], c2 = n[3], e2 = n[4];
        g.createEdge(a, f2);
        g.createEdge(w2, f2);
        g.createEdge(f2, e1);
        g.createEdge(f, c2);
        g.createEdge(f2, e2);
        FamilyTreeLayouter l = new FamilyTreeLayouter();
        for (int run = 0; run < 2; run++) {
            l.setMirrored(run == 1);
            l.doLayout(g);
            // side is positive when F2 lies right of F; every child of F2 must then lie further
            // right than every child of F, and further left when side is negative, in both the
            // plain and the mirrored run.
            double side = cx(f2) - cx(f);
            Node[] mine = {c, c2};
            Node[] others = {e1, e2};
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < 2; j++) {
                    assertTrue((cx(others[j]) - cx(mine[i])) * side > 0);
                }
            }
        }
    }

    @Test
    public void levelSpacingAndBalancedShapeTheRow() {
        // A has families F with B and F2 with W2
        Node[] n = nodes("WF");
        g.createEdge(a, n[1]);
        g.createEdge(n[0], n[1]);
        FamilyTreeLayouter l = new FamilyTreeLayouter();
        l.doLayout(g);
        assertEquals(cy(a) + 10, cy(f), 1e-9);
        // With balancing on, F and F2 lie on opposite sides of A, so the product of their x
        // offsets from A is negative.
        assertTrue((cx(f) - cx(a)) * (cx(n[1]) - cx(a)) < 0);
        l.setLevelSpacing(25);
        l.setBalanced(false);
        l.doLayout(g);
        // The level spacing is the vertical distance from A's centre down to the centre of each of
        // its family nodes, 25 for both F and F2.
        assertEquals(cy(a) + 25, cy(f), 1e-9);
        assertEquals(cy(a) + 25, cy(n[1]), 1e-9);
        // Without balancing both family nodes sit on the same side of A.
        assertTrue((cx(f) - cx(a)) * (cx(n[1]) - cx(a)) > 0);
    }

    @Test
    public void userGroupsAreLaidOutAsUnits() {
        // two unrelated families, each in its own group
        Node[] n = nodes("MWFM");
        g.createEdge(n[0], n[2]);
        g.createEdge(n[1], n[2]);
        g.createEdge(n[2], n[3]);
        // Each unrelated family gets its own group with margin 20, and the two groups must not
        // overlap.
        Node u1 = group("u1", 20, new Node[]{a, b, f, c});
        Node u2 = group("u2", 20, n);
        new FamilyTreeLayouter().doLayout(g);
        assertApart(u1, u2);

        // a group around D and A+B -> F, with F's second child E outside
        setUp();
        Node e = node(FamilyTreeLayouter.FEMALE_VALUE);
        g.createEdge(f, e);
        Node u = group("u", 10, new Node[]{a, b, f, c});
        new FamilyTreeLayouter().doLayout(g);
        assertApart(u, e);
        // U still reaches C: its left edge is not right of C's, and its bottom is not above C's
        // bottom.
        assertTrue(box(u).x <= box(c).x && box(c).y + 30 <= box(u).y + box(u).height);
    }

    /* the layout throws the check's own GraphException and leaves nodes, edges and providers as they were */
    private void assertRejected(String message) {
        // Counts and provider instances are taken before the run so they can be compared after the
        // rejection.
        int nodes = g.nodeCount(), edges = g.edgeCount();
        Object roleMap = g.getDataProvider(FamilyTreeLayouter.FAMILY_TYPE_KEY);
        Object type = g.getDataProvider(DataKeys.TYPE_KEY);
        try {
            new FamilyTreeLayouter().doLayout(g);
            fail(message);
        } catch (GraphException expected) {
            // The message must match exactly, so the text of the layouter's own check is asserted.
            assertEquals(message, expected.getMessage());
        }
        assertEquals(nodes, g.nodeCount());
        assertEquals(edges, g.edgeCount());
        assertSame(roleMap, g.getDataProvider(FamilyTreeLayouter.FAMILY_TYPE_KEY));
        assertSame(type, g.getDataProvider(DataKeys.TYPE_KEY));
        assertNull(g.getDataProvider(PortKeys.GROUP_ID_KEY));
    }

    @Test
    public void rejectedGraphIsRestoredAndGroupDataIsOptional() {
        Node f2 = node(FamilyTreeLayouter.FAMILY_VALUE);
        g.createEdge(f, f2);
        // A direct family-to-family link.
        assertRejected("Direct link between two family nodes");
        g.removeNode(f2);
        Node[] de = nodes("MM");
        g.createEdge(de[0], de[1]);
        // Two males linked directly.
        assertRejected("Direct link between two individuals");
        g.removeNode(de[0]);
        g.removeNode(de[1]);

        Node u = group("u", 10, new Node[]{a, b, f, c});
        Edge bad = g.createEdge(a, c);
        assertRejected("Direct link between two individuals");
        // Group data does not change the outcome: the graph is restored and group node U is still
        // in it.
        assertTrue(g.contains(u));

        g.removeEdge(bad);
        // Without the margins provider the group fits its members with no margin: U's left edge is
        // A's and its bottom is C's bottom.
        g.removeDataProvider(DataKeys.INDEX_KEY);
        new FamilyTreeLayouter().doLayout(g);
        assertEquals(box(a).x, box(u).x, 1e-9);
        assertEquals(box(c).y + 30, box(u).y + box(u).height, 1e-9);

        // B in a second group; then without the role and without the group id provider
        g.setDataProvider(DataKeys.INDEX_KEY, Maps.createNodeMap());
        // B's parent id becomes "v", moving B out of U into its own group V.
        group("v", 10, new Node[]{b});
        Object ids = g.getDataProvider(DataKeys.ROLE_KEY);
        // The layout still runs without the group id provider and does not put one back; the same
        // holds below for the parent provider.
        g.removeDataProvider(DataKeys.ROLE_KEY);
        new FamilyTreeLayouter().doLayout(g);
        assertNull(g.getDataProvider(DataKeys.ROLE_KEY));
        g.setDataProvider(DataKeys.ROLE_KEY, (NodeMap) ids);
        g.removeDataProvider(DataKeys.GROUP_KEY);
        new FamilyTreeLayouter().doLayout(g);
        assertNull(g.getDataProvider(DataKeys.GROUP_KEY));
        // Six nodes: A, B, F, C and the group nodes U and V.
        assertEquals(6, g.nodeCount());
    }
}
