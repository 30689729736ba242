package app.genealogy.layout;

import app.genealogy.Graph;
import app.genealogy.Layouter;
import app.genealogy.grouping.DataKeys;
import app.genealogy.grouping.Runner;
import app.graph.DataMap;
import app.graph.NodeMap;
import app.util.Collector;

/**
 * The stage that runs the core on the collapsed graph. With user grouping it first brings the
 * hidden group nodes back and registers the combined hierarchy (group flag, own id, parent id,
 * margins), then has the core lay out each group as a unit, inner groups first.
 */
class NodePreparer implements Layouter {
    private final CoreWrapper core;
    private final Collector groupNodes;
    private final DataMap groups;
    private final NodeMap groupFlags;
    private final NodeMap parentIds;
    private final NodeMap ownIds;
    private final NodeMap groupMargins;

    NodePreparer(FamilyTreeLayouter layouter, CoreWrapper core, Collector groupNodes,
                 DataMap groups, NodeMap groupFlags, NodeMap parentIds, NodeMap ownIds,
                 NodeMap groupMargins) {
        this.core = core;
        this.groupNodes = groupNodes;
        this.groups = groups;
        this.groupFlags = groupFlags;
        this.parentIds = parentIds;
        this.ownIds = ownIds;
        this.groupMargins = groupMargins;
    }

    public boolean canLayout(Graph graph) {
        return core.canLayout(graph);
    }

    /**
     * Without groups the core runs on the graph as it is. Otherwise the group nodes are brought
     * back and the hierarchy is registered before the groups are laid out.
     */
    public void doLayout(Graph graph) {
        if (groups == null) {
            core.doLayout(graph);
            return;
        }
        // the layouter removes these keys when it releases its data
        groupNodes.close();
        // All four providers must be set before layoutGroups, which reads the hierarchy from them.
        // This method leaves them registered on the graph.
        graph.setDataProvider(DataKeys.TYPE_KEY, groupFlags);
        graph.setDataProvider(DataKeys.ROLE_KEY, ownIds);
        graph.setDataProvider(DataKeys.GROUP_KEY, parentIds);
        graph.setDataProvider(DataKeys.INDEX_KEY, groupMargins);
        Runner.layoutGroups(graph, core);
    }
}
