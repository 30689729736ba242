package app.layout.seriesparallel;

import app.geom.Box;
import app.geom.Point;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.Graph;
import app.graph.GraphException;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeMap;
import app.graph.Vertex;
import app.layout.LayoutGraph;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Lays out a two-terminal series-parallel graph from top to bottom. The graph is split into
 * series parts, placed one below the other, and parallel parts, placed side by side. Edges leave
 * a node at its lower side and enter it at its upper side, with orthogonal, octilinear or spline
 * bends, by the routing style, stored as their paths. Edge labels are placed at the edge ends,
 * relative to the upper left corner of the node there.
 */
public class SeriesParallelLayouter extends LayoutSettings {

    /**
     * Lays out the graph.
     * @throws GraphException if the graph is not series-parallel with one source and one sink
     */
    public void doLayout(LayoutGraph graph) {
        // This returns the source, the sink and the decomposition root, or null for a graph with
        // no edge and at most one node. It throws if the graph is not series-parallel.
        Object[] whole = decompose(graph);
        if (whole == null) {
            // A graph with no edge and at most one node has nothing to place or route.
            return;
        }
        LayoutContext context = new LayoutContext(graph, this);

        // order the edges by source, and the edges of one source by its comparator
        Map comparators = new HashMap();
        for (NodeCursor c = graph.nodes(); c.ok(); c.next()) {
            comparators.put(c.node(), new ContextComparator(context, context.getComparator(c.node())));
        }
        List order = new ArrayList();
        for (EdgeIterator it = graph.edges(); it.isValid(); it.next()) {
            order.add(it.edge());
        }
        // This order decides everything below: which parallel part goes left, the order of a
        // node's arcs, and their routing order.
        Collections.sort(order, new NodeOrderComparator(context.getNodeRouter(), comparators));

        // each node sets its ports by its strategy; its cell holds it with its edge labels
        for (NodeCursor c = graph.nodes(); c.ok(); c.next()) {
            Node v = c.node();
            // Every node's ports are set before any stacking, because stacking and routing read
            // the edge end points.
            context.getPlacementStrategy(v).apply(graph, v);
            LayoutCell cell = context.createNodeLayout(v);
            new NodeAligner(v, graph, context.getLabelInfo(), context.getNodeInfoMap())
                    .placeLabels(cell, context, null, null);
            context.setNodeLayout(v, cell);
        }

        Map columns = new HashMap();
        List members = new ArrayList();
        LayoutCell all = new LayoutCell();
        // The decomposition returns source, sink, root; stacking takes source, root, sink, so the
        // root's cell sits between the two terminals.
        stack(new Vertex[] {(Vertex) whole[0], (Vertex) whole[2], (Vertex) whole[1]}, all,
                context, order, columns, members);
        // Shifts everything so the least x and y land at the border spacing. With a minimum x of
        // -40 and a spacing of 10, nodes move right by 50.
        move(graph, members, context.getBorderSpacing() - all.getBounds().getMinX(),
                context.getBorderSpacing() - all.getMinY());

        // Routing runs only after the final shift, since the paths are built from the final boxes
        // and cells.
        route(graph, context, order, columns);
        context.dispose();
    }

    /**
     * Splits the graph into its decomposition tree by series and parallel reductions. Returns
     * the source, the sink and the root, or null if the graph has no edge and at most one node.
     */
    private Object[] decompose(LayoutGraph graph) {
        // Such a graph has nothing to decompose. Any other graph must reduce to one part or this
        // method throws.
        if (graph.edgeCount() == 0 && graph.nodeCount() <= 1) {
            return null;
        }
        Vertex s = null;
        Vertex t = null;
        // Exactly one node may lack in-edges and one lack out-edges. A second one of either throws
        // at once.
        for (NodeCursor c = graph.nodes(); c.ok(); c.next()) {
            Node v = c.node();
            if (v.inDegree() == 0) {
                // notSeriesParallel always throws; its Vertex return type only lets it sit in this
                // expression.
                s = s == null ? v : notSeriesParallel();
            }
            if (v.outDegree() == 0) {
                t = t == null ? v : notSeriesParallel();
            }
        }
        // The tree lives in its own graph. Its infos are registered under the key so that info()
        // can find them from any tree node.
        Graph tree = new Graph();
        NodeMap infos = tree.createNodeMap();
        tree.setDataProvider(LayoutContext.DECOMPOSITION_NODES_DPKEY, infos);

        // each part: its first node, its last node and its tree node
        List parts = new ArrayList();
        // Every edge starts as a leaf part running from its source to its target.
        for (EdgeIterator it = graph.edges(); it.isValid(); it.next()) {
            Edge e = it.edge();
            parts.add(new Object[] {e.getSource(), e.getTarget(),
                    part(tree, infos, graph, DecompositionInfo.EDGE, e.index(), null, null)});
        }
        // Each pass does at most one reduction and then rescans from the start, until a full pass
        // finds none.
        boolean reduced = true;
        while (reduced) {
            reduced = false;
            for (int i = 0; i < parts.size() && !reduced; i++) {
                Object[] a = (Object[]) parts.get(i);
                for (int j = i + 1; j < parts.size() && !reduced; j++) {
                    Object[] b = (Object[]) parts.get(j);
                    // Two parts with the same first and last node merge into a parallel node kept
                    // in a; b is dropped.
                    if (a[0] == b[0] && a[1] == b[1]) {
                        a[2] = part(tree, infos, graph, DecompositionInfo.PARALLEL, -1, a[2], b[2]);
                        parts.remove(j);
                        reduced = true;
                    }
                }
            }
            // Series reductions are tried only when no parallel reduction happened in this pass.
            for (NodeCursor c = graph.nodes(); c.ok() && !reduced; c.next()) {
                Object[] in = null;
                Object[] out = null;
                int ins = 0;
                int outs = 0;
                for (int i = 0; i < parts.size(); i++) {
                    Object[] p = (Object[]) parts.get(i);
                    if (p[1] == c.node()) {
                        in = p;
                        ins++;
                    }
                    if (p[0] == c.node()) {
                        out = p;
                        outs++;
                    }
                }
                // Only an inner node with exactly one part ending and one part starting there is
                // merged. Source and sink are never merged away.
                if (c.node() != s && c.node() != t && ins == 1 && outs == 1) {
                    // The merged part runs from in's first node to out's last node.
                    in[1] = out[1];
                    in[2] = part(tree, infos, graph, DecompositionInfo.SERIES, c.node().index(), in[2], out[2]);
                    parts.remove(out);
                    reduced = true;
                }
            }
        }
        // The graph is series-parallel only if a single part from the source to the sink remains.
        // With no source or no sink, s or t is null and this check throws.
        Object[] root = parts.size() == 1 ? (Object[]) parts.get(0) : null;
        if (root == null || root[0] != s || root[1] != t) {
            notSeriesParallel();
        }
        return root;
    }

    /**
     * This never returns. The return type exists only so calls can stand where a Vertex is
     * expected.
     */
    private static Vertex notSeriesParallel() {
        throw new GraphException("The graph is not series-parallel");
    }

    /**
     * Creates a tree node with its info and its two parts, if given.
     */
    private static Node part(Graph tree, NodeMap infos, LayoutGraph graph, int type, int id,
            Object first, Object second) {
        Node n = tree.createNode();
        // id is the edge index for EDGE, the middle node's index for SERIES, and -1 for PARALLEL.
        infos.set(n, new DecompositionInfo(type, graph, id));
        // The edge to first is created before the edge to second; part(t, 0) and part(t, 1) read
        // them back by that out-edge position.
        if (first != null) {
            tree.createEdge(n, (Node) first);
            tree.createEdge(n, (Node) second);
        }
        return n;
    }

    private static DecompositionInfo info(Vertex t) {
        return (DecompositionInfo) t.getGraph().getDataProvider(LayoutContext.DECOMPOSITION_NODES_DPKEY).get(t);
    }

    private static Vertex part(Vertex t, int i) {
        EdgeIterator it = t.outEdges();
        // Any i above 0 selects the second out-edge. Call this only on series or parallel tree
        // nodes, since leaves have no out-edges.
        if (i > 0) {
            it.next();
        }
        return it.edge().getTarget();
    }

    /**
     * Lays out the tree node t and caches its cell. The graph nodes and cells placed in it are
     * added to members, the cell of an edge leaf to columns: the edge runs down at its x.
     */
    private LayoutCell compose(Vertex t, LayoutContext context, List order, Map columns,
            List members) {
        LayoutCell cell = context.getNodeLayout(t);
        DecompositionInfo info = info(t);
        if (info.getType() == DecompositionInfo.EDGE) {
            // An edge leaf is not moved here. Its cell is only recorded as the edge's column.
            columns.put(info.getGraph().getEdge(info.getId()), cell);
        } else if (info.getType() == DecompositionInfo.SERIES) {
            // A series node stacks its first part, the graph node joining the two parts, and its
            // second part.
            stack(new Vertex[] {part(t, 0), info.getGraph().getNode(info.getId()), part(t, 1)},
                    cell, context, order, columns, members);
        } else {
            // the parts side by side, in the order of their first edges
            TreeMap parts = new TreeMap();
            collect(t, order, parts);
            double x = 0;
            boolean first = true;
            for (Iterator it = parts.values().iterator(); it.hasNext();) {
                List m = new ArrayList();
                LayoutCell c = compose((Vertex) it.next(), context, order, columns, m);
                // The first part's left side goes to x 0; each later part starts cell spacing past
                // the previous one's right side. With a previous maxX of 30, a spacing of 10 and
                // minX -5, the shift is 45. Every top goes to y 0.
                move(context.getGraph(), m, (first ? 0 : x + context.getCellSpacing())
                        - c.getBounds().getMinX(), -c.getMinY());
                cell.add(c);
                x = c.getBounds().getMaxX();
                first = false;
                // Members are added only after moving, so that any outer move shifts them once
                // more, together with this cell.
                members.addAll(m);
            }
        }
        context.setNodeLayout(t, cell);
        members.add(cell);
        return cell;
    }

    /**
     * Puts the parts of the parallel node t, and of parallel nodes right in it, into parts by
     * the rank of their first edge.
     */
    private void collect(Vertex t, List order, TreeMap parts) {
        for (int i = 0; i < 2; i++) {
            Vertex p = part(t, i);
            if (info(p).getType() == DecompositionInfo.PARALLEL) {
                // Nested parallel nodes are flattened, so all their parts share one row beside
                // each other.
                collect(p, order, parts);
            } else {
                parts.put(Integer.valueOf(rank(p, order)), p);
            }
        }
    }

    /**
     * Returns the place in the order of the first edge of the tree node t.
     */
    private int rank(Vertex t, List order) {
        DecompositionInfo info = info(t);
        if (info.getType() == DecompositionInfo.EDGE) {
            return order.indexOf(info.getGraph().getEdge(info.getId()));
        }
        // A series part's first edge lies in its first part; a parallel part takes the earlier of
        // its two parts.
        int r = rank(part(t, 0), order);
        return info.getType() == DecompositionInfo.SERIES ? r : Math.min(r, rank(part(t, 1), order));
    }

    /**
     * Places the items, graph nodes and tree nodes, one below the other, node spacing apart (plus
     * the depth of the staggered rows below a node whose strategy staggers them) and centered on
     * x 0. Edges between them take no room; the last one gets a column below its
     * source.
     */
    private void stack(Vertex[] items, LayoutCell cell, LayoutContext context, List order,
            Map columns, List members) {
        double y = 0;
        boolean first = true;
        for (int i = 0; i < items.length; i++) {
            List m = new ArrayList();
            LayoutCell c;
            // A graph node moves together with its own cell.
            if (items[i].getGraph() == context.getGraph()) {
                c = context.getNodeLayout(items[i]);
                m.add(items[i]);
                m.add(c);
            } else if (info(items[i]).getType() == DecompositionInfo.EDGE) {
                // An edge between stacked items takes no room. Only a final edge is composed, and
                // it is placed straight below its source's port at the current y.
                if (i == items.length - 1) {
                    // the last edge of a series runs straight down from its source
                    DecompositionInfo info = info(items[i]);
                    compose(items[i], context, order, columns, m);
                    move(context.getGraph(), m, context.getGraph().getSourcePoint(
                            info.getGraph().getEdge(info.getId())).getX(), y);
                    members.addAll(m);
                }
                // A skipped edge leaves y and first untouched.
                continue;
            } else {
                c = compose(items[i], context, order, columns, m);
            }
            // Each item is centred on x 0 before its vertical placement.
            move(context.getGraph(), m, -c.getBounds().getCenterX(), 0);
            double space = context.getNodeSpacing();
            Vertex above = i > 0 ? items[i - 1] : null;
            // Only placeholder nodes that are not label nodes get the extra room for their
            // staggered edge rows below.
            if (above != null && above.getGraph() == context.getGraph()
                    && context.isPlaceholder(above) && !context.isLabelStrategy(above)) {
                // the rows of its edges stagger by the port spacing: leave room for the deepest
                List arcs = arcs(context.getGraph(), above, order, columns);
                space += Math.max(CostUtil.computeMaxCost(arcs, context.getGraph(), true, context, c),
                        CostUtil.computeMaxCost(arcs, context.getGraph(), false, context, c));
            }
            // The first item's top goes to y 0; each later one starts space below the previous
            // item's bottom. With a previous bottom of 50, a space of 20 and minY 0, the item
            // moves down by 70.
            move(context.getGraph(), m, 0, (first ? 0 : y + space) - c.getMinY());
            cell.add(c);
            y = c.getMaxY();
            first = false;
            members.addAll(m);
        }
    }

    /**
     * Moves the graph nodes and cells in members.
     */
    private static void move(LayoutGraph graph, List members, double dx, double dy) {
        // members holds only cells and graph nodes; anything that is not a LayoutCell is cast to
        // Vertex.
        for (int i = 0; i < members.size(); i++) {
            Object o = members.get(i);
            if (o instanceof LayoutCell) {
                ((LayoutCell) o).translate(dx, dy);
            } else {
                Box b = graph.getBox((Vertex) o);
                b.x += dx;
                b.y += dy;
            }
        }
    }

    /**
     * Returns the arcs of the edges that leave v, in their order: each runs to its target's x, or
     * to its column's.
     */
    private static List arcs(LayoutGraph graph, Vertex v, List order, Map columns) {
        List arcs = new ArrayList();
        for (int i = 0; i < order.size(); i++) {
            Edge e = (Edge) order.get(i);
            if (e.getSource() == v) {
                LayoutCell column = (LayoutCell) columns.get(e);
                Point end = graph.getTargetPoint(e);
                // An edge with a column aims at the column's centre x, otherwise at its target
                // port's x; y is always the target port's.
                arcs.add(new PortArc(e, new Point(column == null ? end.getX()
                        : column.getBounds().getCenterX(), end.getY())));
            }
        }
        return arcs;
    }

    /**
     * Routes the edges of each node in their order: down from the source into the row the cost
     * model gives, across to the edge's column (octilinear edges end this run with a diagonal;
     * spline edges get the model's control points instead, where it needs them), then, for a
     * column beside the target, down to just above the target and across to it. An edge that
     * leaves its source at a side goes round the source first.
     */
    private void route(LayoutGraph graph, LayoutContext context, List order, Map columns) {
        for (NodeCursor c = graph.nodes(); c.ok(); c.next()) {
            Node v = c.node();
            List arcs = arcs(graph, v, order, columns);
            Box box = graph.getBox(v);
            LayoutCell band = new LayoutCell();
            // A zero-height band at the bottom of the node's cell, as wide as the node box, is
            // what the cost model routes out of.
            band.addRect(box.getX(), context.getNodeLayout(v).getMaxY(), box.getWidth(), 0);
            EdgeCostModel model = new EdgeCostModel(arcs, band, context);
            for (int i = 0; i < arcs.size(); i++) {
                PortArc arc = (PortArc) arcs.get(i);
                Edge e = arc.getEdge();
                Point base = model.getBasePoint(graph, arc);
                Point turn = model.getSwitchPoint(graph, arc);
                // This is the y of the edge's horizontal run.
                double row = model.computeCost(base, turn, e);
                EdgeLayout layout = context.getEdgeLayout(e);
                List path = new ArrayList();
                // A base point above the box's bottom means the edge leaves at a side and has to
                // go around the node.
                if (base.getY() < box.getY() + box.getHeight()) {
                    path.addAll(model.getOrthogonalPoints(base.getX(), turn.getX(), base.getY(),
                            layout));
                } else if (context.getOrientation() != 0 && !context.isOctilinear()) {
                    if (model.needsSplinePoints(base.getX(), turn.getX(), layout)) {
                        path.addAll(model.getSplineControlPoints(e, base.getX(), turn.getX()));
                    }
                } else if (base.getX() != turn.getX()) {
                    path.add(new Point(base.getX(), row));
                    path.addAll(model.getNonMonotonicPoints(base.getX(), turn.getX(), row));
                }
                Point end = graph.getTargetPoint(e);
                // A target off the turn x gets two more bends: down to edge spacing above the
                // target's cell, then across.
                if (end.getX() != turn.getX()) {
                    double y = context.getNodeLayout(e.getTarget()).getMinY() - context.getEdgeSpacing();
                    path.add(new Point(turn.getX(), y));
                    path.add(new Point(end.getX(), y));
                }
                graph.setPath(e, path);
            }
        }
    }
}
