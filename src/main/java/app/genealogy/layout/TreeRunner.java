package app.genealogy.layout;

import app.genealogy.Graph;
import app.genealogy.grouping.Grouping;
import app.genealogy.grouping.Runner;
import app.geom.Box;
import app.geom.Margins;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.graph.NodeMap;
import app.graph.VertexList;
import app.util.Collector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Drives the layout of a {@link FamilyTreeLayouter}: lays out every family group as a row and
 * sizes its group node to it, collapses the groups into their group nodes, runs the runner on
 * the collapsed graph, then moves the members along with their group nodes and expands again.
 */
class TreeRunner {
    private final FamilyTreeLayouter layouter;
    private final Runner runner;
    private final FamilyGroupLayouter groupLayouter;

    /**
     * @param core the core, which the runner reaches through its stages
     */
    TreeRunner(FamilyTreeLayouter layouter, Runner runner, FamilyGroupLayouter groupLayouter,
               CoreWrapper core) {
        this.layouter = layouter;
        this.runner = runner;
        this.groupLayouter = groupLayouter;
    }

    void doLayout(final Graph graph) {
        VertexList groupNodes = FamilyTreeLayouter.getChains(layouter);
        NodeMap insets = FamilyTreeLayouter.getNodeInsets(layouter);
        Grouping grouping = new Grouping(graph);
        // members[i] belongs to groupNodes.get(i); oldX and oldY below use the same index.
        List[] members = new List[groupNodes.size()];
        Map groupOf = new HashMap();
        for (int i = 0; i < groupNodes.size(); i++) {
            Node group = (Node) groupNodes.get(i);
            members[i] = grouping.members(group);
            groupLayouter.layoutRow(graph, members[i]);
            Runner.enclose(graph, group, members[i], (Margins) insets.get(group));
            for (int j = 0; j < members[i].size(); j++) {
                // A node listed in two groups is mapped to the group met last.
                groupOf.put(members[i].get(j), group);
            }
        }
        grouping.finish();

        // collapse: one edge for each pair of visible nodes linked through members, made in the
        // order of the members' places in their row, so that the children of one family follow
        // each other under it
        Collector hidden = new Collector(graph);
        ArrayList proxies = new ArrayList();
        Set pairs = new HashSet();
        ArrayList edges = new ArrayList();
        // Edges are copied first, because the loop below creates proxy edges and must not visit
        // them.
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            edges.add(ec.edge());
        }
        // Collections.sort is stable, so edges whose sources share an x keep the graph's order.
        Collections.sort(edges, new Comparator() {
            public int compare(Object a, Object b) {
                return Double.compare(graph.nodeLayout(((Edge) a).source()).x,
                        graph.nodeLayout(((Edge) b).source()).x);
            }
        });
        for (int k = 0; k < edges.size(); k++) {
            Edge e = (Edge) edges.get(k);
            Node s = groupOf.containsKey(e.source()) ? (Node) groupOf.get(e.source()) : e.source();
            Node t = groupOf.containsKey(e.target()) ? (Node) groupOf.get(e.target()) : e.target();
            // Self-loops inside one group, edges with neither end in a group, and repeated pairs
            // get no proxy. The first edge met for a pair, in x order, makes it.
            if (s != t && (s != e.source() || t != e.target()) && pairs.add(new NodePair(s, t))) {
                proxies.add(graph.createEdge(s, t));
            }
        }
        // The positions are taken after enclose and before the runner, so each member moves by its
        // group's shift. For example, a group moved from x 100 to 160 moves every member 60 right.
        double[] oldX = new double[groupNodes.size()];
        double[] oldY = new double[groupNodes.size()];
        for (int i = 0; i < groupNodes.size(); i++) {
            Box b = graph.nodeLayout((Node) groupNodes.get(i));
            oldX[i] = b.x;
            oldY[i] = b.y;
            for (int j = 0; j < members[i].size(); j++) {
                hidden.add((Node) members[i].get(j));
            }
        }

        runner.doLayout(graph);

        // expand
        for (int i = 0; i < groupNodes.size(); i++) {
            Box b = graph.nodeLayout((Node) groupNodes.get(i));
            for (int j = 0; j < members[i].size(); j++) {
                Box m = graph.nodeLayout((Node) members[i].get(j));
                m.x += b.x - oldX[i];
                m.y += b.y - oldY[i];
            }
        }
        // Proxies go before the members return, so only the original edges remain.
        for (int i = 0; i < proxies.size(); i++) {
            graph.removeEdge((Edge) proxies.get(i));
        }
        hidden.close();
    }
}
