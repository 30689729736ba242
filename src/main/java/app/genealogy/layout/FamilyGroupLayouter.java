package app.genealogy.layout;

import app.genealogy.Graph;
import app.genealogy.Layouter;
import app.geom.Box;
import app.geom.Vec;
import app.graph.DataMap;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.VertexList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lays out one family group as a row: partners and their family nodes, each family node
 * between its two partners, the boxes <code>getNodeSpacing</code> apart and centred on one
 * line, the family nodes <code>getLevelSpacing</code> below it. Men go left of their wives
 * unless the layouter is mirrored. An individual with several families stands among them if
 * the layouter is balanced, else at one end of them. The partner edges become short straight
 * lines between the facing sides.
 */
class FamilyGroupLayouter implements Layouter {
    private final FamilyTreeLayouter layouter;

    /**
     * @param next not used by the row layout
     */
    FamilyGroupLayouter(FamilyTreeLayouter layouter, Layouter next) {
        this.layouter = layouter;
    }

    /**
     * Always true; any graph is taken as one row.
     */
    public boolean canLayout(Graph graph) {
        return true;
    }

    /**
     * Lays out all visible nodes as one family group.
     */
    public void doLayout(Graph graph) {
        VertexList all = new VertexList();
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            all.add(nc.node());
        }
        layoutRow(graph, all);
    }

    void layoutRow(Graph graph, List members) {
        // Precondition: roles must be registered under FAMILY_TYPE_KEY, or roles.get throws. An
        // empty member list also fails, as start stays null.
        DataMap roles = graph.getDataProvider(FamilyTreeLayouter.FAMILY_TYPE_KEY);
        // balanced: start at an end of the chain (few partners first, then individuals, then
        // men), so that an individual reached from one family has the others on its far side;
        // else start at the individual with the most families, which then all follow it
        boolean balanced = FamilyTreeLayouter.isBalanced(layouter);
        Node start = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < members.size(); i++) {
            Node n = (Node) members.get(i);
            boolean family = FamilyTreeLayouter.FAMILY_VALUE.equals(roles.get(n));
            // Lowest score wins. Balanced: a man with one family scores 4, a woman 5, a family
            // with two partners 8 + 2 + 1 = 11. Otherwise each family lowers an individual by 4,
            // so a man with two families scores -8.
            int score = partners(n, members).size() * (balanced || family ? 4 : -4)
                    + (family ? 2 : 0)
                    + (FamilyTreeLayouter.MALE_VALUE.equals(roles.get(n)) ? 0 : 1);
            if (score < best) {
                best = score;
                start = n;
            }
        }
        ArrayList row = new ArrayList();
        visit(start, members, row);
        // Members not connected to start follow in member order.
        for (int i = 0; i < members.size(); i++) {
            visit((Node) members.get(i), members, row);
        }
        // a family whose partners both come before it (a couple with two families) goes
        // right behind the first of them
        for (int i = 0; i < row.size(); i++) {
            List p = partners((Node) row.get(i), members);
            if (FamilyTreeLayouter.FAMILY_VALUE.equals(roles.get(row.get(i))) && p.size() == 2) {
                int first = Math.min(row.indexOf(p.get(0)), row.indexOf(p.get(1)));
                int second = Math.max(row.indexOf(p.get(0)), row.indexOf(p.get(1)));
                // Example: visiting gives [M, fam1, F, fam2], and fam2, whose partners sit at 0
                // and 2, moves to index 1, giving [M, fam2, fam1, F]. Elements shifted right were
                // already checked.
                if (second < i) {
                    row.add(first + 1, row.remove(i));
                }
            }
        }
        // Mirroring reverses the order before positions are given, so the x values still grow left
        // to right.
        if (FamilyTreeLayouter.isMirrored(layouter)) {
            Collections.reverse(row);
        }

        // x is each left edge: widths 30 and spacing 10 give 0, 40, 80. Boxes are centred on y =
        // 0, and family nodes drop by the level spacing.
        double x = 0;
        for (int i = 0; i < row.size(); i++) {
            Box b = graph.nodeLayout((Node) row.get(i));
            b.x = x;
            b.y = -b.height / 2;
            if (FamilyTreeLayouter.FAMILY_VALUE.equals(roles.get(row.get(i)))) {
                b.y += FamilyTreeLayouter.getLevelSpacing(layouter);
            }
            x += b.width + FamilyTreeLayouter.getNodeSpacing(layouter);
        }
        for (int i = 0; i < members.size(); i++) {
            for (EdgeCursor ec = ((Node) members.get(i)).edges(); ec.ok(); ec.next()) {
                Edge e = ec.edge();
                // Self-loops and edges leaving the members get no points.
                if (members.contains(e.target()) && e.target() != e.source()) {
                    Box s = graph.nodeLayout(e.source());
                    Box t = graph.nodeLayout(e.target());
                    // Each end sits on the side facing the other node: s at 0 and t at 40, both 30
                    // wide, give (15, 0) and (-15, 0). Equal x counts as t being on the left.
                    double sign = t.x > s.x ? 1 : -1;
                    graph.setSourcePoint(e, new Vec(sign * s.width / 2, 0));
                    graph.setTargetPoint(e, new Vec(-sign * t.width / 2, 0));
                }
            }
        }
    }

    /*
     * Depth first: every node is followed by its partners not yet in the row, so a family
     * reached from one partner stands before the other.
     */
    private void visit(Node n, List members, List row) {
        // row.contains makes this linear per call, which also stops cycles between partners.
        if (row.contains(n)) {
            return;
        }
        row.add(n);
        List p = partners(n, members);
        for (int i = 0; i < p.size(); i++) {
            visit((Node) p.get(i), members, row);
        }
    }

    /*
     * The members linked to n by an edge in either direction.
     */
    private List partners(Node n, List members) {
        ArrayList list = new ArrayList();
        // In-edge neighbours come first, then out-edge ones, each listed once.
        for (NodeCursor nc = n.inEdges(); nc.ok(); nc.next()) {
            if (members.contains(nc.node()) && !list.contains(nc.node())) {
                list.add(nc.node());
            }
        }
        for (NodeCursor nc = n.outEdges(); nc.ok(); nc.next()) {
            if (members.contains(nc.node()) && !list.contains(nc.node())) {
                list.add(nc.node());
            }
        }
        return list;
    }
}
