package app.genealogy.grouping;

import app.genealogy.Graph;
import app.genealogy.Layouter;
import app.genealogy.Stages;
import app.geom.Box;
import app.geom.Margins;
import app.graph.DataMap;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.graph.NodeCursor;
import app.util.Collector;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the stages in turn. {@link #layoutGroups(Graph, Layouter)} lays out a grouped graph
 * group by group.
 */
public class Runner {
    private final Stages stages;

    public Runner(Stages stages) {
        this.stages = stages;
    }

    /**
     * Accepts whether the core is a tree layouter that places generations top-down; the runner
     * works the same either way.
     */
    public void setHierarchical(boolean hierarchical) {
    }

    public void doLayout(Graph graph) {
        // Stages run in list order, each on the result of the one before. Every element must be a
        // Layouter, or the cast throws.
        for (int i = 0; i < stages.size(); i++) {
            ((Layouter) stages.get(i)).doLayout(graph);
        }
    }

    /**
     * Lays out every group node with visible members as a unit, inner groups first: the layouter
     * places its members while the rest of the graph is hidden, and the group node is fitted
     * around them with the margins under {@link DataKeys#INDEX_KEY}. The nodes outside all
     * groups go last. An edge between the contents of two members counts as an edge between
     * them, and the contents of a member move along with it.
     */
    public static void layoutGroups(Graph graph, Layouter layouter) {
        // The grouping is read once, here; data changed during the layout is not seen.
        Grouping grouping = new Grouping(graph);
        layoutUnit(graph, grouping, graph.getDataProvider(DataKeys.INDEX_KEY), layouter, null);
        grouping.finish();
    }

    private static void layoutUnit(Graph graph, Grouping grouping, DataMap margins,
                                   Layouter layouter, Node group) {
        List members = grouping.members(group);
        // Top level: members(null) is a new list, so adding the unparented nodes leaves the
        // grouping untouched.
        if (group == null) {
            for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
                if (grouping.getParent(nc.node()) == null) {
                    members.add(nc.node());
                }
            }
        }
        // Inner groups go first, so each member group already has its final box when this level is
        // laid out.
        for (int i = 0; i < members.size(); i++) {
            if (!grouping.members((Node) members.get(i)).isEmpty()) {
                layoutUnit(graph, grouping, margins, layouter, (Node) members.get(i));
            }
        }
        ArrayList proxies = new ArrayList();
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            Edge e = ec.edge();
            Node s = memberOf(grouping, group, e.source());
            Node t = memberOf(grouping, group, e.target());
            // Both ends are lifted to the members of this unit that hold them. A temporary edge is
            // added only when the lifted ends differ and at least one end was lifted; an edge
            // joining two direct members already exists.
            if (s != null && t != null && s != t && (s != e.source() || t != e.target())) {
                proxies.add(graph.createEdge(s, t));
            }
        }
        Collector hidden = new Collector(graph);
        ArrayList others = new ArrayList();
        // old[2i] and old[2i + 1] hold the x and y of member i before the layout.
        double[] old = new double[2 * members.size()];
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            int i = members.indexOf(nc.node());
            if (i < 0) {
                others.add(nc.node());
            } else {
                old[2 * i] = graph.nodeLayout(nc.node()).x;
                old[2 * i + 1] = graph.nodeLayout(nc.node()).y;
            }
        }
        // Everything except this unit's members is hidden, including the contents of the members.
        for (int i = 0; i < others.size(); i++) {
            hidden.add((Node) others.get(i));
        }
        layouter.doLayout(graph);
        // The temporary edges are removed before the hidden nodes come back.
        for (int i = 0; i < proxies.size(); i++) {
            graph.removeEdge((Edge) proxies.get(i));
        }
        hidden.close();
        // Each member's contents follow it. Example: a member moved from (0, 0) to (40, 10) shifts
        // every node inside it by (40, 10).
        for (int i = 0; i < members.size(); i++) {
            Box b = graph.nodeLayout((Node) members.get(i));
            move(graph, grouping, (Node) members.get(i), b.x - old[2 * i], b.y - old[2 * i + 1]);
        }
        if (group != null) {
            enclose(graph, group, members, margins == null ? null : (Margins) margins.get(group));
        }
    }

    /*
     * The member of the group (null: the top level) that holds n, or null.
     */
    private static Node memberOf(Grouping grouping, Node group, Node n) {
        // Climbs parents until the parent is group. If n lies in no member of group, the climb
        // passes the top and returns null. With group null, this is the topmost ancestor.
        while (n != null && grouping.getParent(n) != group) {
            n = grouping.getParent(n);
        }
        return n;
    }

    /*
     * Moves the contents of the node by (dx, dy).
     */
    private static void move(Graph graph, Grouping grouping, Node n, double dx, double dy) {
        // Every depth shifts by the same amount, so inner layouts keep their shape.
        List members = grouping.members(n);
        for (int i = 0; i < members.size(); i++) {
            Box b = graph.nodeLayout((Node) members.get(i));
            b.x += dx;
            b.y += dy;
            move(graph, grouping, (Node) members.get(i), dx, dy);
        }
    }

    /**
     * Sets the box of the node to the bounds of the members, widened by the margins if given.
     */
    public static void enclose(Graph graph, Node n, List members, Margins m) {
        double x1 = Double.MAX_VALUE;
        double y1 = Double.MAX_VALUE;
        double x2 = -Double.MAX_VALUE;
        double y2 = -Double.MAX_VALUE;
        // With no members, the box gets x = Double.MAX_VALUE and a width of negative infinity.
        // layoutUnit calls this only for groups with members.
        for (int i = 0; i < members.size(); i++) {
            Box b = graph.nodeLayout((Node) members.get(i));
            x1 = Math.min(x1, b.x);
            y1 = Math.min(y1, b.y);
            x2 = Math.max(x2, b.x + b.width);
            y2 = Math.max(y2, b.y + b.height);
        }
        // Example: members at (0, 0, 30, 30) and (50, 10, 30, 30) with all margins 5 give the box
        // (-5, -5, 90, 50).
        if (m != null) {
            x1 -= m.left;
            y1 -= m.top;
            x2 += m.right;
            y2 += m.bottom;
        }
        Box box = graph.nodeLayout(n);
        box.x = x1;
        box.y = y1;
        box.width = x2 - x1;
        box.height = y2 - y1;
    }
}
