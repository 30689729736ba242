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
    private final NodeMap families;
    private final NodeMap parents;
    private final NodeMap children;
    private final NodeMap divorces;

    NodePreparer(FamilyTreeLayouter layouter, CoreWrapper core, Collector groupNodes,
                 DataMap groups, NodeMap families, NodeMap parents, NodeMap children,
                 NodeMap divorces) {
        this.core = core;
        this.groupNodes = groupNodes;
        this.groups = groups;
        this.families = families;
        this.parents = parents;
        this.children = children;
        this.divorces = divorces;
    }

    public boolean canLayout(Graph graph) {
        return core.canLayout(graph);
    }

    public void doLayout(Graph graph) {
        if (groups == null) {
            core.doLayout(graph);
            return;
        }
        // the layouter removes these keys when it releases its data
        groupNodes.close();
        graph.setDataProvider(DataKeys.TYPE_KEY, families);
        graph.setDataProvider(DataKeys.ROLE_KEY, children);
        graph.setDataProvider(DataKeys.GROUP_KEY, parents);
        graph.setDataProvider(DataKeys.INDEX_KEY, divorces);
        Runner.layoutGroups(graph, core);
    }
}
