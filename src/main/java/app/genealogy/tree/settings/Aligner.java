package app.genealogy.tree.settings;

import app.genealogy.Graph;
import app.genealogy.grouping.DataKeys;
import app.graph.DataMap;
import app.graph.Node;
import app.graph.NodeCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Sibling order constraints: a node put left or right of an anchor. A hidden node stands for
 * the visible group node it belongs to (by {@link DataKeys#GROUP_KEY} and
 * {@link DataKeys#ROLE_KEY}).
 */
public class Aligner {
    private final Graph graph;
    private final ArrayList constraints = new ArrayList();

    public Aligner(Graph graph) {
        this.graph = graph;
    }

    /**
     * Puts the node left of the anchor.
     */
    public void addLeft(Node anchor, Node n) {
        // A constraint is stored as {anchor, node, whether left}.
        constraints.add(new Object[]{anchor, n, Boolean.TRUE});
    }

    /**
     * Puts the node right of the anchor.
     */
    public void addRight(Node anchor, Node n) {
        constraints.add(new Object[]{anchor, n, Boolean.FALSE});
    }

    public void dispose() {
        constraints.clear();
    }

    /**
     * Reorders the siblings by the constraints whose two nodes are both among them. Nodes put on
     * one side of the same anchor keep the order they were added in.
     */
    public void order(List siblings) {
        // Pass 0 inserts left nodes in the order added, just before the anchor. Pass 1 inserts
        // right nodes in reverse order, just after the anchor. So nodes on one side keep their
        // added order.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < constraints.size(); i++) {
                Object[] c = (Object[]) constraints.get(pass == 0 ? i : constraints.size() - 1 - i);
                if (((Boolean) c[2]).booleanValue() != (pass == 0)) {
                    continue;
                }
                Node anchor = visible((Node) c[0]);
                Node n = visible((Node) c[1]);
                if (anchor != n && siblings.contains(anchor) && siblings.contains(n)) {
                    // The node is removed first so that indexOf(anchor) reflects the shortened
                    // list.
                    siblings.remove(n);
                    siblings.add(siblings.indexOf(anchor) + pass, n);
                }
            }
        }
    }

    private Node visible(Node n) {
        if (graph.contains(n)) {
            return n;
        }
        DataMap group = graph.getDataProvider(DataKeys.GROUP_KEY);
        DataMap role = graph.getDataProvider(DataKeys.ROLE_KEY);
        Object id = group == null ? null : group.get(n);
        if (id != null && role != null) {
            // This is a linear scan for the first visible node whose role equals the hidden node's
            // group id.
            for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
                if (id.equals(role.get(nc.node()))) {
                    return nc.node();
                }
            }
        }
        // A null result makes order() skip the constraint.
        return null;
    }
}
