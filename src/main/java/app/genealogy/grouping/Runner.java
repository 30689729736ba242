package app.genealogy.grouping;

import app.genealogy.Graph;
import app.genealogy.Layouter;
import app.genealogy.Stages;
import app.geom.Box;
import app.geom.Margins;
import app.graph.DataMap;
import app.graph.Node;
import app.graph.NodeCursor;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Runs the stages in turn, then fits every group node that has visible members around them,
 * inner groups first, with the margins under {@link DataKeys#INDEX_KEY}.
 */
public class Runner {
    private final Stages stages;
    private boolean hierarchical;

    public Runner(Stages stages) {
        this.stages = stages;
    }

    /**
     * Records whether the core is a tree layouter that places generations top-down.
     */
    public void setHierarchical(boolean hierarchical) {
        this.hierarchical = hierarchical;
    }

    public void doLayout(Graph graph) {
        for (int i = 0; i < stages.size(); i++) {
            ((Layouter) stages.get(i)).doLayout(graph);
        }
        Grouping grouping = new Grouping(graph);
        DataMap margins = graph.getDataProvider(DataKeys.INDEX_KEY);
        Set done = new HashSet();
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            fit(graph, grouping, margins, nc.node(), done);
        }
        grouping.finish();
    }

    private void fit(Graph graph, Grouping grouping, DataMap margins, Node n, Set done) {
        List members = grouping.members(n);
        if (members.isEmpty() || !done.add(n)) {
            return;
        }
        for (int i = 0; i < members.size(); i++) {
            fit(graph, grouping, margins, (Node) members.get(i), done);
        }
        enclose(graph, n, members, margins == null ? null : (Margins) margins.get(n));
    }

    /**
     * Sets the box of the node to the bounds of the members, widened by the margins if given.
     */
    public static void enclose(Graph graph, Node n, List members, Margins m) {
        double x1 = Double.MAX_VALUE;
        double y1 = Double.MAX_VALUE;
        double x2 = -Double.MAX_VALUE;
        double y2 = -Double.MAX_VALUE;
        for (int i = 0; i < members.size(); i++) {
            Box b = graph.nodeLayout((Node) members.get(i));
            x1 = Math.min(x1, b.x);
            y1 = Math.min(y1, b.y);
            x2 = Math.max(x2, b.x + b.width);
            y2 = Math.max(y2, b.y + b.height);
        }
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
