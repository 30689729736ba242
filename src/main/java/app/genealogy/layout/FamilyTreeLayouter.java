package app.genealogy.layout;

import app.genealogy.AbstractLayouter;
import app.genealogy.DelegatingLayouter;
import app.genealogy.Graph;
import app.genealogy.Layouter;
import app.genealogy.PortKeys;
import app.genealogy.PortStyle;
import app.genealogy.Stages;
import app.genealogy.grouping.DataKeys;
import app.genealogy.grouping.Grouping;
import app.genealogy.grouping.Runner;
import app.genealogy.routing.Keys;
import app.genealogy.routing.SubLayouter;
import app.genealogy.tree.TreeLayouter;
import app.genealogy.tree.settings.Aligner;
import app.genealogy.tree.settings.AlignmentOptions;
import app.genealogy.tree.settings.EdgeStyle;
import app.genealogy.tree.settings.Spacing;
import app.geom.Margins;
import app.geom.Vec;
import app.graph.DataMap;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.EdgeMap;
import app.graph.GraphException;
import app.graph.KeyIndex;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeMap;
import app.graph.VertexList;
import app.util.Collector;
import app.util.Maps;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A <code>Layouter</code> for genealogical graphs.
 * <p>
 * This layouter expects a DataProvider with key
 * <code>FamilyTreeLayouter.FAMILY_TYPE_KEY</code>, specifying the
 * corresponding role of a node. For family nodes it must be set to
 * <code>FamilyTreeLayouter.FAMILY_VALUE</code>,
 * for male individuals to <code>FamilyTreeLayouter.MALE_VALUE</code>,
 * and for female individuals to <code>FamilyTreeLayouter.FEMALE_VALUE</code>.
 * </p>
 * Notice that the following rules are imposed on the graph structure:
 * <ul>
 *          <li>A family node must not have more than two parent nodes.</li>
 *          <li>Individuals may only be linked by family nodes, and family
 *              nodes may only be linked by individuals.</li>
 *  </ul>
 */
public class FamilyTreeLayouter extends AbstractLayouter {
    /** 
     * The key under which the DataProvider which provides the role of a node,
     * i.e. family, male or female must be registered.
     */
    public static final String FAMILY_TYPE_KEY =
            "y.layout.genealogy.FamilyTreeLayouter.DP_KEY_FAMILY_TYPE";

    /**
     * The value returned by the DataProvider registered under
     * {@link #FAMILY_TYPE_KEY} for family nodes.
     */
    public static final String FAMILY_VALUE = "FAMILY";

    /**
     * The value returned by the DataProvider registered under
     * {@link #FAMILY_TYPE_KEY} for male individuals.
     */
    public static final String MALE_VALUE = "MALE";

    /**
     * The value returned by the DataProvider registered under
     * {@link #FAMILY_TYPE_KEY} for female individuals.
     */
    public static final String FEMALE_VALUE = "FEMALE";

    /**
     * Left alignment.
     */
    public static final int ALIGN_LEFT = -1;

    /**
     * Centered alignment.
     */
    public static final int ALIGN_CENTER = 0;

    /**
     * Right alignment.
     */
    public static final int ALIGN_RIGHT = 1;

    private EdgeMap groupIds; // group id of every edge leaving a family node
    private EdgeMap edgeGroupIds; // group id of the edges leaving a family node, once per target group
    private EdgeMap topEdgeStyles; // port styles registered under PortKeys.TOP_STYLE_KEY
    private EdgeMap bottomEdgeStyles; // port styles registered under PortKeys.BOTTOM_STYLE_KEY
    private NodeMap nodeLayouters; // the layouter used for the members of a family group
    private NodeMap nodeNames; // this map is filled with the temporary node names
    private NodeMap groupNames; // the name of the family group a node belongs to
    private NodeMap isGroupNode; // marks the nodes created for the family groups
    private NodeMap nodeInsets; // the insets of family group members and family group nodes
    private NodeMap sourcePortPoints;
    private NodeMap targetPortPoints;
    private Layouter coreLayouter;

    // layout options
    private boolean enabled = true;
    private double nodeSpacing = 30.0d;
    private double levelSpacing = 10;
    private boolean balanced = true;
    private boolean mirrored = false;
    private int alignment = ALIGN_CENTER;

    /** 
     * Layout type values accepted by {@link #setLayoutType(int)}.
     * The default value is <code>FamilyTreeLayouter.MODE_UNSET</code>.
     */
    public static final int MODE_UNSET = 0;

    /** @see #MODE_UNSET */
    public static final int MODE_PARENTS_FIRST = 1;

    /** @see #MODE_UNSET */
    public static final int MODE_CHILDREN_FIRST = 2;

    /** @see #MODE_UNSET */
    public static final int MODE_SIBLINGS = 3;

    /** @see #MODE_UNSET */
    public static final int MODE_COMPACT = 4;
    private int layoutType = MODE_UNSET;

    private ArrayList familyGroups;
    private VertexList chains;
    private boolean[] visited;

    private Aligner aligner = null;

    /** 
     * Instantiates a <code>FamilyTreeLayouter</code> object.
     */
    public FamilyTreeLayouter() {
        super();
        // The superclass's own layout stage is switched off.
        setLayoutStageEnabled(false);
        getSettings().setFlags(12);
        coreLayouter = null;
    }

    /**
     * Returns the core layouter of this layouter.
     *
     * @return The layouter implementation to which this layouter delegates the
     * actual main layout process.
     *
     * @see #setCoreLayouter(Layouter)
     */
    public Layouter getCoreLayouter() {
        // The default core is created lazily with these fixed spacings (60 between levels, 20
        // between nodes) and with the current alignment. Later alignment changes reach it through
        // setAlignment.
        if (coreLayouter == null) {
            TreeLayouter tl = new TreeLayouter();
            Spacing s = tl.getSpacing();
            s.setStyle(new EdgeStyle((byte) 0));
            s.setLevelSpacing(60);
            s.setNodeSpacing(20);
            AlignmentOptions opts = tl.getAlignmentOptions();
            switch (alignment) {
                case ALIGN_CENTER:
                    opts.setAlignment(0.5);
                    break;
                case ALIGN_LEFT:
                    opts.setAlignment(0.0);
                    break;
                case ALIGN_RIGHT:
                    opts.setAlignment(1.0);
                    break;
                default:
                    break;
            }
            coreLayouter = tl;
        }
        return this.coreLayouter;
    }

    /**
     * Returns whether no layout type is set and the core layouter, or the
     * layouter it delegates to, is a <code>TreeLayouter</code>.
     */
    private boolean hasHierarchicalCore() {
        // When the layouter is disabled or a layout type is set, the result is false even if the
        // core is a tree layouter.
        if (!enabled || layoutType != MODE_UNSET) {
            return false;
        }
        Layouter core = getCoreLayouter();
        // Only one level of delegation is unwrapped.
        if (core instanceof DelegatingLayouter) {
            core = ((DelegatingLayouter) core).getDelegate();
        }
        return core instanceof TreeLayouter;
    }

    /** 
     * Sets the core layouter for this layouter.
     * @param coreLayouter the new inner layouter to be used. 
     * @see #getCoreLayouter()
     */
    public void setCoreLayouter(Layouter coreLayouter) {
        this.coreLayouter = coreLayouter;
    }

    /** 
     * Sets the node spacing.<br> 
     * Negative values are rejected.
     * @param nodeSpacing the node spacing.
     */
    public void setNodeSpacing(double nodeSpacing) {
        // Zero is allowed; only negative spacing is rejected.
        if (nodeSpacing < 0) {
            throw new IllegalArgumentException();
        }
        this.nodeSpacing = nodeSpacing;
    }

    /** 
     * returns the node spacing.
     * @return the node spacing.
     * @see #setNodeSpacing(double)
     */
    public double getNodeSpacing() {
        return nodeSpacing;
    }

    /** 
     * Sets the level spacing, the distance by which the family nodes stand below the row of
     * their partners. The default value is 10.<br> 
     * Negative values are rejected.
     * @param levelSpacing the level spacing.
     */
    public void setLevelSpacing(double levelSpacing) {
        if (levelSpacing < 0) {
            throw new IllegalArgumentException();
        }
        this.levelSpacing = levelSpacing;
    }

    /** 
     * returns the level spacing.
     * @return the level spacing.
     * @see #setLevelSpacing(double)
     */
    public double getLevelSpacing() {
        return levelSpacing;
    }

    /** 
     * Sets whether the tree should be balanced: an individual with several families stands in
     * the middle of them; otherwise all its families stand on one side of it. The default value
     * is <code>true</code>.
     * @param balanced whether the tree should be balanced.
     */
    public void setBalanced(boolean balanced) {
        this.balanced = balanced;
    }

    /** 
     * returns whether the tree should be balanced.
     * @return whether the tree should be balanced.
     * @see #setBalanced(boolean)
     */
    public boolean isBalanced() {
        return balanced;
    }

    /** 
     * Sets whether the tree should be mirrored.
     * The default value is <code>false</code>.
     * @param    mirrored whether the tree should be mirrored.
     */
    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    /** 
     * returns whether the tree should be mirrored.
     * @see #setMirrored(boolean)
     */
    public boolean isMirrored() {
        return this.mirrored;
    }

    /** 
     * Returns the value describing the alignment, that is
     * {@link #ALIGN_LEFT}, {@link #ALIGN_CENTER} or {@link #ALIGN_RIGHT}.<br>
     * The default value is <code>FamilyTreeLayouter.ALIGN_CENTER</code>.
     * @return the value describing the alignment.
     */
    public int getAlignment() {
        return alignment;
    }

    /** 
     * Sets the alignment, one of {@link #ALIGN_LEFT}, {@link #ALIGN_CENTER}
     * or {@link #ALIGN_RIGHT}. Other values cause an
     * <code>IllegalArgumentException</code>.
     * @param alignment a value describing the alignment.
     */
    public void setAlignment(int alignment) {
        final double al;
        switch (alignment) {
            case ALIGN_LEFT:
                al = 0;
                break;
            case ALIGN_RIGHT:
                al = 1.0;
                break;
            case ALIGN_CENTER:
                al = .5;
                break;
            default:
                throw new IllegalArgumentException("Unknown alignment.");
        }

        // If no core has been created yet, only the field is stored, and getCoreLayouter applies
        // it later. A custom core that is not a TreeLayouter ignores the alignment.
        if (coreLayouter != null) {
            if (coreLayouter instanceof TreeLayouter) {
                TreeLayouter ctl = (TreeLayouter) coreLayouter;
                AlignmentOptions at = ctl.getAlignmentOptions();
                at.setAlignment(al);
            }
        }
        this.alignment = alignment;
    }

    public void setDirected(boolean directed) {
        super.setDirected(directed);
    }

    public void setCompact(boolean compact) {
        super.setCompact(compact);
    }

    /** 
     * Checks whether the specified  <code>graph</code> is suitable for this layout.
     * This implementation checks whether the expected DataProvider is 
     * registered to the graph, that no family node has more than two parents
     * and that individuals and family nodes alternate.
     *
     * @param graph the graph to check for compatibility.
     * @return <code>true</code> if the graph can be laid out; 
     * otherwise, <code>false</code>.
     */
    public boolean canLayout(Graph graph) {
        // Without the role provider the graph is rejected.
        DataMap families = graph.getDataProvider(FAMILY_TYPE_KEY);
        if (families == null) {
            return false;
        }

        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            Node n = nc.node();
            NodeCursor parents = n.inEdges();
            if (FAMILY_VALUE.equals(families.get(n))) {
                // size() counts all in-edges before the cursor is walked, so a third parent is
                // rejected before its role is looked at.
                if (parents.size() > 2) { //2 parents only!
                    return false;
                }
                // the parents of a family node must be individuals
                for (; parents.ok(); parents.next()) {
                    if (FAMILY_VALUE.equals(families.get(parents.node()))) {
                        return false;
                    }
                }
            } else {
                // the parents of an individual must be family nodes
                for (; parents.ok(); parents.next()) {
                    // A node with no role value counts as an individual, so its parents must be
                    // family nodes.
                    if (!FAMILY_VALUE.equals(families.get(parents.node()))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /** 
     * Returns the layout type of this layouter, one of {@link #MODE_UNSET},
     * {@link FamilyTreeLayouter#MODE_PARENTS_FIRST},
     * {@link FamilyTreeLayouter#MODE_CHILDREN_FIRST},
     * {@link FamilyTreeLayouter#MODE_SIBLINGS}
     * or {@link FamilyTreeLayouter#MODE_COMPACT}.
     * @return the layout type of this layouter
     */
    public int getLayoutType() {
        return layoutType;
    }

    /** 
     * Sets the layout type to be one of {@link #MODE_UNSET},
     * {@link FamilyTreeLayouter#MODE_PARENTS_FIRST},
     * {@link FamilyTreeLayouter#MODE_CHILDREN_FIRST}, {@link FamilyTreeLayouter#MODE_SIBLINGS}
     * or {@link FamilyTreeLayouter#MODE_COMPACT}. The default value is 
     * {@link FamilyTreeLayouter#MODE_UNSET}.
     * @param layoutType the layout type
     */
    public void setLayoutType(int layoutType) {
        switch (layoutType) {
            case MODE_UNSET:
            case MODE_PARENTS_FIRST:
            case MODE_CHILDREN_FIRST:
            case MODE_SIBLINGS:
            case MODE_COMPACT:
                this.layoutType = layoutType;
                break;
            default:
                throw new IllegalArgumentException();
        }
    }


    /*
     * Collects the source ports of the family nodes before the layout.
     */
    private void collectSourcePoints(Graph g) {
        // The map is created even when the provider is missing, so callers always get a non-null
        // map after this method has run.
        sourcePortPoints = Maps.createNodeMap();

        DataMap dm = g.getDataProvider(FAMILY_TYPE_KEY);
        if (dm == null) return;
        for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
            Node n = nc.node();
            if (FAMILY_VALUE.equals(dm.get(n))) {
                sourcePortPoints.set(n, n.sourcePorts());
            }
        }
    }

    /*
     * Collects the target ports of the family nodes before the layout.
     */
    private void collectTargetPoints(Graph g) {
        targetPortPoints = Maps.createNodeMap();

        DataMap dm = g.getDataProvider(FAMILY_TYPE_KEY);
        if (dm == null) return;
        for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
            Node n = nc.node();
            if (FAMILY_VALUE.equals(dm.get(n))) {
                targetPortPoints.set(n, n.targetPorts());
            }
        }
    }

    /*
     * This is invoked by the superclass to layout the given graph.
     */
    protected void layoutGraph(Graph graph) {
        // Unlike canLayout, a missing role provider here is an error, not a false result.
        if (graph.getDataProvider(FAMILY_TYPE_KEY) == null) {
            throw new IllegalStateException("DataProvider "
                    + FamilyTreeLayouter.FAMILY_TYPE_KEY
                    + " is not registered to the graph.");
        }

        Collector nodesToDelete = new Collector(graph);

        // the grouping information of the graph, removed during the layout
        DataMap groups = graph.getDataProvider(DataKeys.TYPE_KEY);
        DataMap userGroupIDs = graph.getDataProvider(DataKeys.GROUP_KEY);
        DataMap userNodeIDs = graph.getDataProvider(DataKeys.ROLE_KEY);
        // a missing id provider reads as no ids
        DataMap groupIDs = userGroupIDs != null ? userGroupIDs : Maps.createNodeMap();
        DataMap nodeIDs = userNodeIDs != null ? userNodeIDs : Maps.createNodeMap();
        DataMap margins = graph.getDataProvider(DataKeys.INDEX_KEY);
        Collector hiddenEdges = new Collector(graph);
        EdgeMap hiddenEdgeProvider = null;
        NodeMap groupFlags = Maps.createNodeMap();
        NodeMap parentIds = Maps.createNodeMap();
        NodeMap ownIds = Maps.createNodeMap();
        NodeMap groupMargins = Maps.createNodeMap();
        KeyIndex groupsToNodes = Maps.createKeyIndex();
        VertexList hookupsToDelete = null;
        collectSourcePoints(graph);
        collectTargetPoints(graph);
        if (groups != null) {
            hiddenEdgeProvider = graph.createEdgeMap();
            boolean foundHidden = false;
            for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
                Edge e = ec.edge();
                // hide the edges between group nodes and other nodes
                if (groups.getBool(e.source()) != groups.getBool(e.target())) {
                    hiddenEdgeProvider.setBool(e, true);
                    hiddenEdges.addEdge(e);
                    foundHidden = true;
                } else {
                    hiddenEdgeProvider.setBool(e, false);
                }
            }
            //if no edge was hidden drop the provider again
            if (!foundHidden) {
                graph.disposeEdgeMap(hiddenEdgeProvider);
                hiddenEdgeProvider = null;
            }

            //collect the group nodes
            for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
                Node n = nc.node();
                // Group nodes are indexed by their role id, so that a member's group id can later
                // be resolved to its group node through groupsToNodes.
                if (groups.getBool(n)) {
                    groupsToNodes.put(nodeIDs.get(n), n);
                    nodesToDelete.add(n);
                    groupFlags.setBool(n, true);
                    parentIds.set(n, groupIDs.get(n));
                    ownIds.set(n, nodeIDs.get(n));
                    groupMargins.set(n, margins == null ? null : margins.get(n));
                }
            }
            //remove the grouping providers from the graph
            if (groups != null) {
                graph.removeDataProvider(DataKeys.TYPE_KEY);
            }
            if (userGroupIDs != null) {
                graph.removeDataProvider(DataKeys.GROUP_KEY);
            }
            if (userNodeIDs != null) {
                graph.removeDataProvider(DataKeys.ROLE_KEY);
            }
            if (margins != null) {
                graph.removeDataProvider(DataKeys.INDEX_KEY);
            }
        }

        // Ports must be prepared before the grouping is read below. Otherwise prepareFamilyPorts
        // would overwrite the group keys, since it calls buildFamilyGroups, which sets them.
        FamilyGroupLayouter groupLayouter = new FamilyGroupLayouter(this, null);
        try {
            prepareFamilyPorts(graph, groupLayouter);

            if (groups != null) {
                Grouping grouping = new Grouping(graph);
                for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
                    Node n = nc.node();

                    if (grouping.isGrouped(n)) {
                        // the members with distinct group ids
                        ArrayList compounds = new ArrayList();
                        groupFlags.setBool(n, false);
                        for (Iterator groupIterator = grouping.members(n).iterator();
                             groupIterator.hasNext(); ) {
                            Node member = (Node) groupIterator.next();
                            Object id = groupIDs.get(member);
                            if (id != null) {
                                // check whether already contained in compounds.
                                for (int i = 0; i < compounds.size(); i++) {
                                    Node other = (Node) compounds.get(i);
                                    // equal ids name the same group
                                    if (id.equals(groupIDs.get(other))) {
                                        id = null;
                                        break;
                                    }
                                }
                                if (id != null) {
                                    compounds.add(member);
                                }
                            }
                        }
                        // If no member carries a group id, the representative member's ids are used
                        // for the group node.
                        if (compounds.size() == 0) {
                            Node representative = (Node) grouping.members(n).representative();
                            parentIds.set(n, groupIDs.get(representative));
                            ownIds.set(n, nodeIDs.get(representative));
                        } else {
                            parentIds.set(n, groupIDs.get(compounds.get(0)));
                            ownIds.set(n, nodeIDs.get(compounds.get(0)));
                            if (compounds.size() > 1) {
                                // drop the members whose group node is the parent of another member's group node
                                for (int i = 0; i < compounds.size(); i++) {
                                    Object groupNodeParentId = groupIDs.get(groupsToNodes.get(
                                            groupIDs.get(compounds.get(i))));
                                    for (int k = 0; k < compounds.size(); k++) {
                                        // During the removal pass, a member is dropped when its group
                                        // node's role id equals the group id of member i's group node.
                                        // Removing steps k back, and i too when it moved, so the
                                        // member that moves into the freed position is checked.
                                        if (groupNodeParentId != null && groupNodeParentId.equals(
                                                nodeIDs.get(groupsToNodes.get(
                                                        groupIDs.get(compounds.get(k)))))) {
                                            compounds.remove(k--);
                                            if (k < i) {
                                                i--;
                                            }
                                        }
                                    }
                                }
                                parentIds.set(n, groupIDs.get(compounds.get(0)));
                                ownIds.set(n, nodeIDs.get(compounds.get(0)));

                                // When more than one compound is left, a temporary hookup node is made
                                // the parent of all of them. Its own parent is the group of the first
                                // compound.
                                if (compounds.size() != 1) {
                                    if (hookupsToDelete == null) {
                                        hookupsToDelete = new VertexList();
                                    }
                                    // add a hookup node
                                    Node hook = graph.createNode();
                                    hookupsToDelete.add(hook);
                                    groupFlags.setBool(hook, true);
                                    ownIds.set(hook, hook);
                                    for (int i = 1; i < compounds.size(); i++) {
                                        Node first = (Node) compounds.get(0);
                                        boolean direct = false;
                                        // walk up from the first member until a common group node is found
                                        while (first != null) {
                                            Node firstParent = (Node) groupsToNodes.get(
                                                    groupIDs.get(first));
                                            Node current = (Node) compounds.get(i);
                                            while (current != null) {
                                                Node currentParent = (Node) groupsToNodes.get(
                                                        groupIDs.get(current));
                                                if (currentParent == firstParent) {
                                                    if (compounds.get(0) != first) {
                                                        for (int w = 0; w < i; w++) {
                                                            compounds.set(w, first);
                                                        }
                                                    }
                                                    compounds.set(i, current);
                                                    direct = true;
                                                    break;
                                                }
                                                current = currentParent;
                                            }
                                            if (direct) {
                                                break;
                                            }
                                            for (int w = 0; w < i; w++) {
                                                compounds.set(w, first);
                                            }
                                            first = firstParent;
                                        }
                                    }
                                    // put the members under the hookup node
                                    for (int i = 0; i < compounds.size(); i++) {
                                        parentIds.set(compounds.get(i), hook);
                                    }
                                    parentIds.set(hook, groupIDs.get(compounds.get(0)));
                                    nodesToDelete.add(hook);
                                }
                            }
                        }
                    } else {
                        // not grouped
                        groupFlags.setBool(n, false);
                        parentIds.set(n, groupIDs.get(n));
                        ownIds.set(n, nodeIDs.get(n));
                    }
                }
                grouping.finish();
            }

            // The core layouter is wrapped, and node preparation runs as a layout stage. The runner
            // is told whether the core is hierarchical: no layout type is set and the core is a
            // TreeLayouter.
            CoreWrapper layouter = new CoreWrapper(this, getCoreLayouter());
            NodePreparer prepare = new NodePreparer(this, layouter, nodesToDelete,
                    groups, groupFlags, parentIds, ownIds, groupMargins);
            Stages stages = new Stages();
            stages.add(prepare);

            Runner runner = new Runner(stages);
            runner.setHierarchical(hasHierarchicalCore());

            new TreeRunner(this, runner, groupLayouter, layouter).doLayout(
                    graph);
        } finally {
            // remove the temporary maps of the graph and restore the original ones
            releaseLayoutData(graph);
            if (groups != null) {
                graph.setDataProvider(DataKeys.TYPE_KEY, groups);
            }
            if (userGroupIDs != null) {
                graph.setDataProvider(DataKeys.GROUP_KEY, userGroupIDs);
            }
            if (userNodeIDs != null) {
                graph.setDataProvider(DataKeys.ROLE_KEY, userNodeIDs);
            }
            if (margins != null) {
                graph.setDataProvider(DataKeys.INDEX_KEY, margins);
            }

            // bring the graph structure back to the original status
            nodesToDelete.close();
            if (hookupsToDelete != null) {
                for (int i = 0; i < hookupsToDelete.size(); i++) {
                    graph.removeNode((Node) hookupsToDelete.get(i));
                }
                hookupsToDelete = null;
            }
            hiddenEdges.close();

            // remove the nodes created for the family groups; a check that threw while the
            // groups were collected leaves fewer nodes than groups
            if (familyGroups != null) {
                for (int i = 0; i < chains.size(); i++) {
                    graph.removeNode((Node) chains.get(i));
                }
            }
        }

        // lay out the hidden edges
        if (hiddenEdgeProvider != null) {
            graph.setDataProvider(Keys.PROVIDER_KEY, hiddenEdgeProvider);
            SubLayouter subLayouter = new SubLayouter();
            subLayouter.setKey(Keys.PROVIDER_KEY);
            try {
                subLayouter.doLayout(graph);
            } finally {
                graph.removeDataProvider(Keys.PROVIDER_KEY);
                graph.disposeEdgeMap(hiddenEdgeProvider);
            }
        }
    }

    /*
     * Sets the ports, port styles and edge groups of the edges leaving family nodes.
     */
    private void prepareFamilyPorts(Graph graph, Layouter coreLayouter) {
        DataMap roles = graph.getDataProvider(FAMILY_TYPE_KEY);

        groupIds = graph.createEdgeMap();
        edgeGroupIds = graph.createEdgeMap();
        bottomEdgeStyles = graph.createEdgeMap();
        topEdgeStyles = graph.createEdgeMap();
        // An aligner is created only when the core is a TreeLayouter and a layout type has been
        // chosen. Otherwise no sibling ordering constraints are recorded.
        if (getCoreLayouter() instanceof TreeLayouter) {
            if (layoutType != MODE_UNSET) {
                aligner = ((TreeLayouter) this.coreLayouter).createAligner(graph);
            }
        }
        buildFamilyGroups(graph, coreLayouter);

        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            Node source = nc.node();
            if (FAMILY_VALUE.equals(graph.getDataProvider(FAMILY_TYPE_KEY).get(source))) {
                Node first = null;
                for (EdgeCursor ec = source.edges(); ec.ok(); ec.next()) {
                    Node target = ec.edge().target();

                    if (first == null) {
                        first = target;
                    }
                    graph.setSourcePoint(ec.edge(), new Vec(0, graph.nodeLayout(ec.edge().source()).height() / 2));
                    graph.setTargetPoint(ec.edge(), new Vec(0, -graph.nodeLayout(ec.edge().target()).height() / 2));
                    bottomEdgeStyles.set(ec.edge(), PortStyle.of((byte) 2, true));
                    topEdgeStyles.set(ec.edge(), PortStyle.of((byte) 1, true));
                    // The first target acts as the anchor, and every later child is placed left or
                    // right of it. Males go left, unless the mode is compact or siblings, where
                    // the comparison is inverted.
                    if (aligner != null && first != target) {
                        boolean reversed = layoutType == MODE_COMPACT || layoutType == MODE_SIBLINGS;
                        if (reversed != MALE_VALUE.equals(roles.get(target))) {
                            aligner.addLeft(first, target);
                        } else {
                            aligner.addRight(first, target);
                        }
                    }
                }

                // all edges of the family node share one group id; the edge group id
                // is only set once per family group of the targets
                ArrayList seenGroups = new ArrayList();
                // Group ids have the form "CG" plus the family node index, for example "CG12".
                // They are unique per family node because node indices are unique.
                String groupId = "CG" + source.index();
                for (EdgeCursor ec = source.edges(); ec.ok(); ec.next()) {
                    Edge e = ec.edge();
                    groupIds.set(e, groupId);
                    Object groupName = groupNames.get(e.target());
                    // The edge group id is set for every edge whose target has no group name, but
                    // only for the first edge into each named family group. That way edges into
                    // one group are bundled only once.
                    if (groupName == null || seenGroups.indexOf(groupName) == -1) {
                        edgeGroupIds.set(e, groupId);
                        if (groupName != null) {
                            seenGroups.add(groupName);
                        }
                    }
                }
            }
        }
        graph.setDataProvider(PortKeys.GROUP_ID_KEY, groupIds);
        graph.setDataProvider(PortKeys.EDGE_GROUP_KEY, edgeGroupIds);
        graph.setDataProvider(PortKeys.BOTTOM_STYLE_KEY, bottomEdgeStyles);
        graph.setDataProvider(PortKeys.TOP_STYLE_KEY, topEdgeStyles);
    }

    /*
     * Splits the graph into family groups and creates one node for every group
     * with more than one member.
     */
    private void buildFamilyGroups(Graph graph, Layouter coreLayouter) {
        // visited is indexed by node index and sized by the node count at this moment. Nodes
        // created later (the group nodes below) therefore must never be passed to the collect
        // methods.
        visited = new boolean[graph.nodeCount()];
        familyGroups = new ArrayList();
        //the names of the family groups
        ArrayList chainNames = new ArrayList();
        chains = new VertexList();
        nodeNames = graph.createNodeMap();
        groupNames = graph.createNodeMap();
        isGroupNode = graph.createNodeMap();
        nodeLayouters = graph.createNodeMap();
        nodeInsets = graph.createNodeMap();
        // Every node starts a collection, but nodes already visited add nothing. Most chains after
        // the first are therefore empty, and an empty chain produces no group.
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            VertexList chain = new VertexList();
            Node origin = nc.node();
            // Temporary names have the form "n" plus the node index, for example "n7". The group
            // node for a chain gets a name of the form "GN" + each member index + '/', for example
            // "GN3/5/8/".
            nodeNames.set(origin, "n" + origin.index());
            if (FAMILY_VALUE.equals(graph.getDataProvider(FAMILY_TYPE_KEY).get(origin))) {
                collectFamilyNodes(origin, chain);
            } else {
                collectIndividualNodes(origin, chain);
            }
            ArrayList subchains = new ArrayList();
            subchains.add(chain);
            orderChains(chain, subchains);
            for (int chainIndex = 0, max = subchains.size(); chainIndex < max;
                 chainIndex++) {
                VertexList newChain = (VertexList) subchains.get(chainIndex);
                // Only chains with two or more members become family groups. A single node keeps
                // no group name, and prepareFamilyPorts treats a null group name as its own group.
                if (newChain.size() > 1) {
                    StringBuffer buffer = new StringBuffer("GN");
                    for (int i = 0; i < newChain.size(); i++) {
                        buffer.append(String.valueOf(
                                ((Node) newChain.get(i)).index()));
                        buffer.append('/');
                    }
                    chainNames.add(buffer.toString());
                    familyGroups.add(newChain);
                }
            }
        }
        // One new node is created per family group. chains.get(i) is the group node of
        // familyGroups.get(i); layoutGraph removes the nodes in chains again.
        for (int chainIndex = 0; chainIndex < familyGroups.size();
             chainIndex++) {
            // One zero-size Margins object is shared by every member of the group and by the group
            // node itself.
            Margins insets = new Margins(0, 0, 0, 0);
            Node groupNode = graph.createNode();
            VertexList newChain = (VertexList) familyGroups.get(chainIndex);
            chains.add(groupNode);

            for (int i = 0; i < newChain.size(); i++) {
                Node member = (Node) newChain.get(i);
                groupNames.set(
                        member, chainNames.get(chainIndex));
                nodeLayouters.set(member, coreLayouter);
                nodeInsets.set(member, insets);
            }

            nodeInsets.set(groupNode, insets);
            isGroupNode.setBool(groupNode, true);
            nodeNames.set(
                    groupNode, chainNames.get(chainIndex));
        }

        // These keys are the same grouping keys that layoutGraph removed earlier and restores
        // afterwards. This means the user's grouping data is replaced during the layout, not
        // merged with it.
        graph.setDataProvider(DataKeys.ROLE_KEY, nodeNames);
        graph.setDataProvider(DataKeys.GROUP_KEY, groupNames);
        graph.setDataProvider(DataKeys.TYPE_KEY, isGroupNode);
        graph.setDataProvider(DataKeys.INDEX_KEY, nodeInsets);
        graph.setDataProvider(Stages.LAYOUTER_KEY, nodeLayouters);
    }

    /**
     * From a family node the walk goes to its parents (in-edges), and from an individual it goes
     * to its families (out-edges). Together the two methods collect everything linked upward and
     * sideways into one chain.
     */
    private void collectFamilyNodes(final Node n, final VertexList chain) {
        if (FAMILY_VALUE.equals(n.graph().getDataProvider(FAMILY_TYPE_KEY).get(n))) {
            if (visited[n.index()]) {
                return;
            }
        } else {
            // When the walk reaches a non-family node through an individual's out-edge, two
            // individuals are directly linked, which breaks the alternation rule.
            throw new GraphException("Direct link between two individuals");
        }
        chain.add(n);
        visited[n.index()] = true;
        int parentCount = 0;
        // a family node has at most two parents
        for (NodeCursor nc = n.inEdges(); nc.ok(); nc.next()) {
            collectIndividualNodes(nc.node(), chain);
            parentCount++;
            // The counter is incremented after the parent is collected, so the exception comes
            // only when a third parent is reached, and only after that parent has already been
            // added to the chain.
            if (parentCount > 2) {
                throw new GraphException("Family node " +
                        "has more than two parent nodes");
            }
        }
    }

    private void collectIndividualNodes(final Node n, final VertexList chain) {
        if (FAMILY_VALUE.equals(n.graph().getDataProvider(
                FAMILY_TYPE_KEY).get(n))) {
            // A family node reached through a family node's in-edge means two family nodes are
            // directly linked.
            throw new GraphException("Direct link between two family nodes");
        } else {
            if (visited[n.index()]) {
                return;
            }
        }
        chain.add(n);
        visited[n.index()] = true;
        for (NodeCursor nc = n.outEdges(); nc.ok(); nc.next()) {
            collectFamilyNodes(nc.node(), chain);
        }
    }

    /*
     * Recursive method to split up the family chain in several parts.
     * Every part found is added to the given list of subchains.
     */
    private void orderChains(VertexList chain, ArrayList subchains) {
        int index = -1;
        int index2 = -1;
        // find the first family node having a successor in the chain
        for (int i = 0; i < chain.size(); i++) {
            Node n = (Node) chain.get(i);
            if (FAMILY_VALUE.equals(n.graph().getDataProvider(FAMILY_TYPE_KEY).get(n))) {
                for (NodeCursor nc = n.outEdges(); nc.ok(); nc.next()) {
                    index2 = chain.indexOf(nc.node());
                    // index starts at -1, so any member found in the chain (index2 >= 0) counts as
                    // a match on the first family node. A target outside the chain gives -1 and is
                    // ignored.
                    if (index2 > index) {
                        index = i;
                        break;
                    }
                }
            }
            if (index > -1) {
                break;
            }
        }

        // No family node has a successor in the chain, so the chain cannot be split any further.
        // This is where the recursion stops.
        if (index == -1) {
            return;
        }

        VertexList newChain = new VertexList();
        Node parent1 = (Node) chain.get(index);
        Node parent2 = (Node) chain.get(index2);
        VertexList otherNodes = new VertexList();
        // parent2 and its children are moved into newChain. Each is removed from the old chain
        // first so that no node belongs to two chains.
        chain.remove(parent2);
        newChain.add(parent2);
        for (NodeCursor nc = parent2.outEdges(); nc.ok(); nc.next()) {
            Node child = nc.node();
            // remove outgoing nodes from old list
            chain.remove(child);
            newChain.add(child);
            for (NodeCursor pc = child.inEdges(); pc.ok(); pc.next()) {
                Node other = pc.node();
                if (other != parent2) {
                    // A child that also has another parent reachable within the split-off part
                    // pulls that parent's connected nodes along. Otherwise the child is only
                    // recorded, and its other incoming edges are reset below.
                    if (isReachable(child, other, parent1, parent2)) {
                        moveConnected(child, chain, newChain);
                    } else {
                        otherNodes.add(child);
                    }
                }
            }
        }

        // reset the ports of the incoming edges of the nodes left behind
        for (NodeCursor nc = otherNodes.cursor(); nc.ok(); nc.next()) {
            Node other = nc.node();
            for (EdgeCursor ec = other.incomingEdges(); ec.ok(); ec.next()) {
                Edge e = ec.edge();
                // Edges coming from parent2 keep their family ports. Every other incoming edge of
                // a left-behind child gets zero offsets and port style 0, which is different from
                // the styles 2/1 set in prepareFamilyPorts.
                if (e.source() != parent2) {
                    Graph graph = (Graph) parent2.graph();
                    graph.setSourcePoint(e, new Vec(0, 0));
                    graph.setTargetPoint(e, new Vec(0, 0));
                    bottomEdgeStyles.set(e, PortStyle.of((byte) 0, true));
                    topEdgeStyles.set(e, PortStyle.of((byte) 0, true));
                }
            }
        }

        // Both halves are split recursively before newChain is recorded, so deeper subchains end
        // up in subchains ahead of their enclosing chain. The original chain was already added by
        // the caller.
        orderChains(chain, subchains);
        orderChains(newChain, subchains);
        subchains.add(newChain);
    }

    /*
     * Recursively checks whether the traversal starting at the given pair of
     * nodes reaches filter2 before it reaches filter1.
     */
    private boolean isReachable(final Node origin, final Node n, final Node filter1,
                                final Node filter2) {
        final Set visitedEdges = new HashSet();
        return isReachableAvoiding(origin, n, filter1, filter2, visitedEdges);
    }

    private boolean isReachableAvoiding(final Node origin, final Node n, final Node filter1,
                                        final Node filter2, final Set visitedEdges) {
        // A node pair that has already been visited counts as reachable. This ends cycles in the
        // parent/child structure; without it the recursion would never terminate.
        if (!visitedEdges.add(new NodePair(origin, n))) {
            return true;
        }
        for (NodeCursor nc = n.outEdges(); nc.ok(); nc.next()) {
            Node node = nc.node();
            // The node the step came from is skipped so the walk does not go straight back along
            // the edge it just used.
            if (node != origin) {
                //check the two barriers
                if (node == filter1) {
                    return false;
                }
                for (NodeCursor cursor = node.inEdges(); cursor.ok(); cursor.next()) {
                    Node parent = cursor.node();
                    if (parent != n) {
                        // Reaching filter2 (the family node being split off) through another
                        // parent means the two parents are connected on that side.
                        if (parent == filter2) {
                            return true;
                        }
                        // A single failing branch makes the whole check fail. Only when every
                        // branch succeeds or is cut off by the visited set is the result true.
                        if (!isReachableAvoiding(node, parent, filter1, filter2,
                                visitedEdges)) {
                            return false;
                        }
                    }
                }
            }
        }
        // A node with no further out-edges, or whose paths all end at visited pairs, counts as
        // reachable.
        return true;
    }

    /*
     * Recursively moves the nodes connected to the given <code>origin</code> node
     * from one chain to the other.
     */
    private void moveConnected(Node origin, VertexList fromChain, VertexList toChain) {
        // The cursor advances at the bottom of the loop, not in the for header. Inside the loop, n
        // is reused for the out-edge targets, so after the inner loop it no longer holds the
        // in-edge node.
        for (NodeCursor nc = origin.inEdges(); nc.ok();) {
            Node n = nc.node();
            // Only nodes still in fromChain are moved, so a node is never moved twice and the
            // recursion cannot loop forever.
            if (fromChain.indexOf(n) >= 0) {
                fromChain.remove(n);
                toChain.add(n);
                for (NodeCursor nc2 = n.outEdges(); nc2.ok(); nc2.next()) {
                    n = nc2.node();
                    if (fromChain.indexOf(n) > -1) {
                        // remove outgoing nodes from old list
                        fromChain.remove(n);
                        toChain.add(n);
                        moveConnected(n, fromChain, toChain);
                    }
                }
            }
            nc.next();
        }
    }

    /*
     * Removes all temporary properties from the graph
     */
    private void releaseLayoutData(Graph graph) {
        if (groupIds != null) {
            graph.removeDataProvider(PortKeys.GROUP_ID_KEY);
            graph.disposeEdgeMap(groupIds);
            groupIds = null;
        }
        if (edgeGroupIds != null) {
            graph.removeDataProvider(PortKeys.EDGE_GROUP_KEY);
            graph.disposeEdgeMap(edgeGroupIds);
            edgeGroupIds = null;
        }
        if (bottomEdgeStyles != null) {
            graph.removeDataProvider(PortKeys.BOTTOM_STYLE_KEY);
            graph.disposeEdgeMap(bottomEdgeStyles);
            bottomEdgeStyles = null;
        }
        if (topEdgeStyles != null) {
            graph.removeDataProvider(PortKeys.TOP_STYLE_KEY);
            graph.disposeEdgeMap(topEdgeStyles);
            topEdgeStyles = null;
        }
        if (nodeInsets != null) {
            graph.removeDataProvider(DataKeys.INDEX_KEY);
            graph.disposeNodeMap(nodeInsets);
            nodeInsets = null;
        }
        if (nodeLayouters != null) {
            graph.removeDataProvider(Stages.LAYOUTER_KEY);
            graph.disposeNodeMap(nodeLayouters);
            nodeLayouters = null;
        }
        if (nodeNames != null) {
            graph.removeDataProvider(DataKeys.ROLE_KEY);
            graph.disposeNodeMap(nodeNames);
            nodeNames = null;
        }
        if (groupNames != null) {
            graph.removeDataProvider(DataKeys.GROUP_KEY);
            graph.disposeNodeMap(groupNames);
            groupNames = null;
        }
        if (isGroupNode != null) {
            graph.removeDataProvider(DataKeys.TYPE_KEY);
            graph.disposeNodeMap(isGroupNode);
            isGroupNode = null;
        }
        if (aligner != null) {
            aligner.dispose();
            aligner = null;
        }
    }


    /**
     * Package-level accessors let the helper classes created in layoutGraph read this instance's
     * private state; the maps they return are only non-null while a layout is running, because
     * releaseLayoutData clears them afterwards.
     */
    static boolean checkHierarchicalCore(FamilyTreeLayouter instance) {
        return instance.hasHierarchicalCore();
    }

    static VertexList getChains(FamilyTreeLayouter instance) {
        return instance.chains;
    }

    static EdgeMap getTopEdgeStyles(FamilyTreeLayouter instance) {
        return instance.topEdgeStyles;
    }

    static NodeMap getNodeInsets(FamilyTreeLayouter instance) {
        return instance.nodeInsets;
    }

    static NodeMap getSourcePortPoints(FamilyTreeLayouter instance) {
        return instance.sourcePortPoints;
    }

    static boolean isBalanced(FamilyTreeLayouter instance) {
        return instance.balanced;
    }

    static NodeMap getTargetPortPoints(FamilyTreeLayouter instance) {
        return instance.targetPortPoints;
    }

    static double getLevelSpacing(FamilyTreeLayouter instance) {
        return instance.levelSpacing;
    }

    static double getNodeSpacing(FamilyTreeLayouter instance) {
        return instance.nodeSpacing;
    }

    static int getAlignment(FamilyTreeLayouter instance) {
        return instance.alignment;
    }

    static boolean isMirrored(FamilyTreeLayouter instance) {
        return instance.mirrored;
    }

    static int getLayoutType(FamilyTreeLayouter instance) {
        return instance.layoutType;
    }
}
