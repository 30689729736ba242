package app.genealogy.grouping;

import app.genealogy.Graph;
import app.graph.DataMap;
import app.graph.Node;
import app.graph.NodeCursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The group hierarchy of the visible nodes, read from the {@link DataKeys} data as it stands
 * when the grouping is made.
 */
public class Grouping {
    private final Map members = new HashMap();
    private final Map parents = new HashMap();

    public Grouping(Graph graph) {
        DataMap type = graph.getDataProvider(DataKeys.TYPE_KEY);
        DataMap role = graph.getDataProvider(DataKeys.ROLE_KEY);
        DataMap group = graph.getDataProvider(DataKeys.GROUP_KEY);
        Map groupsById = new HashMap();
        // First pass: register every group node before any parent is looked up, so node order does
        // not matter. A group node without a role id can never be a parent. With duplicate ids,
        // the last one in cursor order wins.
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            Node n = nc.node();
            if (type != null && type.getBool(n)) {
                members.put(n, new Members());
                if (role != null && role.get(n) != null) {
                    groupsById.put(role.get(n), n);
                }
            }
        }
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            Node n = nc.node();
            // A node whose group id matches no group node, or which has no id, gets no parent.
            Node parent = group == null ? null : (Node) groupsById.get(group.get(n));
            // A group node that names its own id does not become its own member.
            if (parent != null && parent != n) {
                parents.put(n, parent);
                ((Members) members.get(parent)).add(n);
            }
        }
    }

    /**
     * Returns whether the node is a group node.
     */
    public boolean isGrouped(Node n) {
        return members.containsKey(n);
    }

    /**
     * Returns the visible nodes directly inside the node.
     */
    public Members members(Node n) {
        // A node that is not a group node, or null, gets a new empty list each time, so adding to
        // it changes nothing here.
        Members m = (Members) members.get(n);
        return m == null ? new Members() : m;
    }

    /**
     * Returns the group node the node lies in, or null.
     */
    public Node getParent(Node n) {
        return (Node) parents.get(n);
    }

    /**
     * After this, every node reads as ungrouped and without a parent.
     */
    public void finish() {
        members.clear();
        parents.clear();
    }

    /**
     * The members of a group node.
     */
    public static class Members extends ArrayList {
        /**
         * Returns the first member, or null.
         */
        public Object representative() {
            return isEmpty() ? null : get(0);
        }
    }
}
