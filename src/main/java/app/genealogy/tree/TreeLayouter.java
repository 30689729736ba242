package app.genealogy.tree;

import app.genealogy.Graph;
import app.genealogy.Layouter;
import app.genealogy.tree.settings.Aligner;
import app.genealogy.tree.settings.AlignmentOptions;
import app.genealogy.tree.settings.Spacing;
import app.geom.Box;
import app.graph.Node;
import app.graph.NodeCursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Places a graph as a forest from top to bottom. Each node hangs below the first node that
 * reaches it breadth first from the nodes without predecessors, so a node with two parents is
 * placed once, and stands in the row below the lowest of its predecessors. Levels are rows
 * <code>levelSpacing</code> apart; subtrees stand side by side
 * <code>nodeSpacing</code> apart, and a parent stands over its children at the alignment.
 * Edge ends are left as they are.
 */
public class TreeLayouter implements Layouter {
    /**
     * The getters return these live objects, so changes made through them apply to the next
     * layout.
     */
    private final Spacing spacing = new Spacing();
    private final AlignmentOptions alignmentOptions = new AlignmentOptions();
    private Aligner aligner;

    public Spacing getSpacing() {
        return spacing;
    }

    public AlignmentOptions getAlignmentOptions() {
        return alignmentOptions;
    }

    /**
     * Creates the sibling order constraints that the next layouts follow.
     */
    public Aligner createAligner(Graph graph) {
        // This replaces any earlier aligner; only the last one created orders siblings.
        aligner = new Aligner(graph);
        return aligner;
    }

    public boolean canLayout(Graph graph) {
        // Cycles are handled by the second pass, so any graph is accepted.
        return true;
    }

    public void doLayout(Graph graph) {
        Map children = new HashMap();
        Map depths = new HashMap();
        ArrayList roots = new ArrayList();
        // Pass 0 starts only at nodes with no in-edges. Pass 1 starts at any node still unreached,
        // which only happens for nodes reached solely from cycles.
        for (int pass = 0; pass < 2; pass++) {
            // first from the nodes without predecessors, then from any node left (cycles)
            for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
                Node root = nc.node();
                if (depths.containsKey(root) || pass == 0 && root.inDegree() > 0) {
                    continue;
                }
                roots.add(root);
                depths.put(root, Integer.valueOf(0));
                ArrayList queue = new ArrayList();
                queue.add(root);
                // The queue is read by index and nothing is removed, so it stays in breadth-first
                // order.
                for (int i = 0; i < queue.size(); i++) {
                    Node v = (Node) queue.get(i);
                    // This depth only marks nodes as reached. The rows are recomputed by level()
                    // below.
                    int depth = ((Integer) depths.get(v)).intValue() + 1;
                    ArrayList list = new ArrayList();
                    for (NodeCursor sc = v.outEdges(); sc.ok(); sc.next()) {
                        Node c = sc.node();
                        // The first parent to reach a node claims it, so a node with two parents
                        // hangs under only one.
                        if (!depths.containsKey(c)) {
                            depths.put(c, Integer.valueOf(depth));
                            list.add(c);
                            queue.add(c);
                        }
                    }
                    if (aligner != null) {
                        aligner.order(list);
                    }
                    // Every node is reached and gets a list, possibly empty, so width and place
                    // never see null.
                    children.put(v, list);
                }
            }
        }

        // rows: every node lies a level below the lowest of its predecessors, centred in its row
        depths.clear();
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            level(nc.node(), depths, new HashSet());
        }
        ArrayList rowHeights = new ArrayList();
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            int depth = ((Integer) depths.get(nc.node())).intValue();
            while (rowHeights.size() <= depth) {
                rowHeights.add(Double.valueOf(0));
            }
            double h = Math.max(((Double) rowHeights.get(depth)).doubleValue(),
                    graph.nodeLayout(nc.node()).height);
            rowHeights.set(depth, Double.valueOf(h));
        }
        double[] rowY = new double[rowHeights.size()];
        // With row heights 30 and 50 and level spacing 20, the rows start at 0, 50 and 120.
        for (int i = 1; i < rowY.length; i++) {
            rowY[i] = rowY[i - 1] + ((Double) rowHeights.get(i - 1)).doubleValue()
                    + spacing.getLevelSpacing();
        }
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            int depth = ((Integer) depths.get(nc.node())).intValue();
            Box b = graph.nodeLayout(nc.node());
            // Nodes are centred in their row: a node 20 high in a row 30 high gets y = rowY + 5.
            b.y = rowY[depth] + (((Double) rowHeights.get(depth)).doubleValue() - b.height) / 2;
        }

        Map widths = new HashMap();
        double left = 0;
        for (int i = 0; i < roots.size(); i++) {
            Node root = (Node) roots.get(i);
            place(graph, root, left, children, widths);
            // Roots stand side by side in the order they were found, from left to right.
            left += width(graph, root, children, widths) + spacing.getNodeSpacing();
        }
    }

    /*
     * The level of v: one below the deepest of its predecessors, edges back into the current
     * path left aside.
     */
    private int level(Node v, Map depths, Set path) {
        Integer d = (Integer) depths.get(v);
        if (d == null) {
            path.add(v);
            int depth = 0;
            for (NodeCursor pc = v.inEdges(); pc.ok(); pc.next()) {
                // Edges back into the current path are skipped so cycles end. Inside a cycle, the
                // levels depend on which node is started from.
                if (!path.contains(pc.node())) {
                    depth = Math.max(depth, level(pc.node(), depths, path) + 1);
                }
            }
            path.remove(v);
            d = Integer.valueOf(depth);
            depths.put(v, d);
        }
        return d.intValue();
    }

    /*
     * The width of the subtree: the node or its children side by side, whichever is wider.
     */
    private double width(Graph graph, Node v, Map children, Map widths) {
        Double w = (Double) widths.get(v);
        if (w == null) {
            // The result is memoized, because place and the root loop ask for the same widths
            // again.
            w = Double.valueOf(Math.max(graph.nodeLayout(v).width,
                    childrenWidth(graph, v, children, widths)));
            widths.put(v, w);
        }
        return w.doubleValue();
    }

    private double childrenWidth(Graph graph, Node v, Map children, Map widths) {
        List list = (List) children.get(v);
        double w = 0;
        for (int i = 0; i < list.size(); i++) {
            w += width(graph, (Node) list.get(i), children, widths);
        }
        // Spacing counts only between children. Widths 30, 40 and 30 with spacing 20 give 140.
        return list.isEmpty() ? 0 : w + spacing.getNodeSpacing() * (list.size() - 1);
    }

    /*
     * Places the subtree of v with its left border at left.
     */
    private void place(Graph graph, Node v, double left, Map children, Map widths) {
        Box b = graph.nodeLayout(v);
        double span = childrenWidth(graph, v, children, widths);
        double a = alignmentOptions.getAlignment();
        double childLeft = left;
        if (b.width >= span) {
            b.x = left;
            // A parent wider than its children stays at left and the children shift. With
            // alignment 0.5, width 100 and span 60, the children start at left + 20.
            childLeft = left + a * (b.width - span);
        } else {
            // Here the children span more, so the parent shifts within their span instead.
            b.x = left + a * (span - b.width);
        }
        List list = (List) children.get(v);
        for (int i = 0; i < list.size(); i++) {
            Node c = (Node) list.get(i);
            place(graph, c, childLeft, children, widths);
            childLeft += width(graph, c, children, widths) + spacing.getNodeSpacing();
        }
    }
}
