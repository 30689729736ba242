package app.layout.seriesparallel;

import app.codec.LongCodec;
import app.graph.DataAcceptor;
import app.graph.DataProvider;
import app.graph.Edge;
import app.graph.EdgeMap;
import app.graph.NodeMap;
import app.graph.Vertex;
import app.layout.Insets2;
import app.layout.ItemCache;
import app.layout.LayoutGraph;
import app.layout.LayoutKey;
import app.util.KeyedDataAdapter;

import java.util.Comparator;

/**
 * This type holds the layout context.
 */
class LayoutContext {

    /** Key of the decomposition infos of the decomposition tree nodes. */
    static final Object DECOMPOSITION_NODES_DPKEY = "y.layout.seriesparallel.SeriesParallelGraph.DECOMPOSITION_NODES_DPKEY";

    private static final long KEY = LongCodec.create(-8302914287824647721L, 5617876916687753003L, null).derive(220740714211616L);

    /**
     * Used by getHalfSpacing.
     */
    private static final double SQRT_TWO = Math.sqrt(2.0);

    private final Comparator defaultComparator;
    private KeyedDataAdapter rightLabelInfo;
    private final PlacementStrategy defaultStrategy;
    private KeyedDataAdapter leftLabelInfo;

    private final LayoutGraph graph;

    private final NodeMap nodeLayouts;
    private final NodeMap labelInfo;

    private final NodeRouter nodeRouter;
    private final EdgeMap nodeInfoMap;
    private final EdgeMap edgeInfoMap;

    private final double defaultSpacing;
    private final EdgeLayout defaultEdgeLayout;

    private final ItemCache itemCache;

    private final double nodeGap;
    private final double edgeGap;
    private final double portGap;

    private final double cellSpacing;
    private final boolean selfLoopsAllowed;

    private final byte orientation;

    private final double borderSpacing;
    private final double rerouteSpacing;
    private final double spacingMargin;
    private final boolean verticalDirection;

    /**
     * Creates a new layout context instance.
     * @param layoutGraph the graph to be layouted
     * @param settings the settings to be used
     */
    public LayoutContext(final LayoutGraph layoutGraph,
            final LayoutSettings settings) {
        graph = layoutGraph;

        // The maps created here are released only in dispose.
        edgeInfoMap = layoutGraph.createEdgeMap();

        nodeLayouts = layoutGraph.createNodeMap();

        labelInfo = layoutGraph.createNodeMap();
        nodeInfoMap = layoutGraph.createEdgeMap();

        // Fixed margin between label blocks and the node in NodeAligner.
        defaultSpacing = 2;

        itemCache = new ItemCache();

        nodeRouter = new NodeRouter(layoutGraph, this);

        this.defaultStrategy = settings.getDefaultPlacementStrategy();

        this.defaultComparator = settings.getDefaultComparator();

        orientation = settings.getOrientation();

        borderSpacing = settings.getBorderSpacing();

        spacingMargin = settings.getSpacingMargin();

        rerouteSpacing = settings.getRerouteSpacing();

        // An adapter exists only when the provider is present. It is restored in dispose, and the
        // getters return null without it.
        if (layoutGraph.getDataProvider(LayoutKey.LEFT_LABEL_INFO) != null) {
            leftLabelInfo = KeyedDataAdapter.create(
                    layoutGraph,
                    LayoutKey.LEFT_LABEL_INFO);
            if (LayoutSettings.WORKAROUND_FOR_JDK45_R_2PENDANT) {
                leftLabelInfo = null;
            }
        } else {
            leftLabelInfo = null;
        }

        if (layoutGraph.getDataProvider(LayoutKey.RIGHT_LABEL_INFO) != null) {
            rightLabelInfo =
                    KeyedDataAdapter.create(
                            layoutGraph,
                            LayoutKey.RIGHT_LABEL_INFO);
            if (LayoutSettings.WORKAROUND_FOR_JDK45_R_2PENDANT) {
                rightLabelInfo = null;
            }
        } else {
            rightLabelInfo = null;
        }

        defaultEdgeLayout = settings.getDefaultEdgeLayout();

        nodeGap = settings.getNodeSpacing();

        edgeGap = settings.getEdgeSpacing();

        portGap = settings.getPortSpacing();

        cellSpacing = settings.getCellSpacing();

        this.selfLoopsAllowed = settings.isSelfLoopAllowed();

        this.verticalDirection = settings.isVerticalDirection();
    }

    /**
     * Returns the mapped edge.
     */
    public Edge mapEdge(Edge e) {
        return getNodeRouter().map(e);
    }


    /**
     * Creates the cell for the specified node.
     * @param node the according node instance
     */
    public LayoutCell createNodeLayout(Vertex node) {
        LayoutGraph graph = getGraph();
        LayoutCell layout =
                new LayoutCell();
        // take node dimension into account
        layout.include(graph.getBox(node));

        // The aligner gets the label info map as its wrapper provider and the node info map as its
        // label map.
        NodeAligner aligner = new NodeAligner(node, graph,
                getLabelInfo(),
                getNodeInfoMap());
        if (isSelfLoopAllowed()) {
            aligner.includeNodeLabels(layout);
        }
        if (Insets2.hasInsets(graph)) {
            aligner.includeInsets(layout);
        }

        return layout;
    }

    /**
     * Returns the node layout for the specified node.
     * @param node the according node instance
     * @return the according cell
     */
    public LayoutCell getNodeLayout(final Vertex node) {
        long key = KEY ^ 0x2afb3e037af7L;
        LayoutCell layout;

        // Only cells stored through setNodeLayout are cached. Otherwise each call builds a new
        // cell and does not store it.
        layout = (LayoutCell) nodeLayouts.get(node);

        if (layout != null) {
            // this instance has been created so far
            return layout;
        }

        // A decomposition info is expected for every node; a missing provider or entry ends in a
        // NullPointerException. Type 0 builds the cell from the edge with that id.
        DecompositionInfo info =
                (DecompositionInfo) node.getGraph().getDataProvider(DECOMPOSITION_NODES_DPKEY).get(node);

        if (0 == info.getType()) {
            Edge e = info.getGraph().getEdge(info.getId());
            return new LayoutCell(getGraph(), e);
        }

        return new LayoutCell();
    }

    /**
     * Sets the node layout for the specified node.
     * @param node the according node instance
     * @param l the layout instance
     */
    public void setNodeLayout(final Vertex node, final LayoutCell l) {
        nodeLayouts.set(node, l);
    }

    /**
     * Disposes this layout context.
     */
    public void dispose() {
        // Releases the router, the label adapters and all maps; the context is not usable
        // afterwards.
        getNodeRouter().dispose();

        if (leftLabelInfo != null) {
            leftLabelInfo.restore();
        }

        if (rightLabelInfo != null) {
            rightLabelInfo.restore();
        }

        graph.disposeNodeMap(nodeLayouts);
        graph.disposeNodeMap(labelInfo);
        graph.disposeEdgeMap(nodeInfoMap);
        graph.disposeEdgeMap(edgeInfoMap);
    }

    /**
     * Returns the graph to be layouted.
     */
    public LayoutGraph getGraph() {
        return graph;
    }

    /**
     * Returns the label information.
     */
    public NodeMap getLabelInfo() {
        return labelInfo;
    }

    /**
     * Returns the node information map.
     */
    public EdgeMap getNodeInfoMap() {
        return nodeInfoMap;
    }

    /**
     * Returns the placement strategy registered for the specified
     * node.
     * <br>
     * @param node the according node instance
     */
    public PlacementStrategy getPlacementStrategy(Vertex node) {
        DataProvider map = graph.getDataProvider(LayoutSettings.PLACEMENT_STRATEGY_KEY);
        // A non-null per-node strategy overrides the default.
        if (map != null && map.get(node) != null) {
            return (PlacementStrategy) map.get(node);
        }
        // return the default strategy
        return defaultStrategy;
    }

    /**
     * Returns the item cache.
     */
    public ItemCache getItemCache() {
        return itemCache;
    }

    /**
     * Returns the default spacing to be used inside this context.
     */
    public double getDefaultSpacing() {
        return defaultSpacing;
    }

    /**
     * Returns the label info to register the left labels.
     */
    public DataAcceptor getLeftLabelInfo() {
        return leftLabelInfo != null ?
                leftLabelInfo.getMap() : null;
    }

    /**
     * Returns the label info to register the right labels.
     */
    public DataAcceptor getRightLabelInfo() {
        return rightLabelInfo != null ?
                rightLabelInfo.getMap() : null;
    }

    /**
     * Returns the registered edge info map.
     */
    public EdgeMap getEdgeInfoMap() {
        return edgeInfoMap;
    }

    /**
     * Returns the edge layout for the specified edge.
     */
    public EdgeLayout getEdgeLayout(Edge edge) {
        long key = KEY ^ 0x85075e50211L;
        DataProvider edgeLayoutDescriptor = graph.getDataProvider("y.layout.seriesparallel.SeriesParallelLayouter.EDGE_LAYOUT_DESCRIPTOR_DPKEY");
        // A non-null per-edge descriptor overrides the default.
        if (edgeLayoutDescriptor != null && edgeLayoutDescriptor.get(edge) != null) {
            return (EdgeLayout) edgeLayoutDescriptor.get(
                    edge);
        }
        return defaultEdgeLayout;
    }

    /**
     * Returns the comparator to be used at the specified node.
     */
    public Comparator getComparator(Vertex node) {
        DataProvider nodeComparators =
                graph.getDataProvider(LayoutSettings.COMPARATOR_KEY);
        if (nodeComparators != null && nodeComparators.get(node) != null) {
            return (Comparator) nodeComparators.get(node);
        }
        return defaultComparator;
    }

    /**
     * Returns the node spacing.
     */
    public double getNodeSpacing() {
        return nodeGap;
    }

    /**
     * Returns the edge spacing.
     */
    public double getEdgeSpacing() {
        return edgeGap;
    }

    /**
     * Returns the port spacing.
     */
    public double getPortSpacing() {
        return portGap;
    }

    /**
     * Determines if the edge spacing must be applied in vertical
     * direction.
     */
    public boolean isVerticalDirection() {
        return verticalDirection;
    }

    /**
     * Returns the cell spacing.
     */
    public double getCellSpacing() {
        return cellSpacing;
    }

    /**
     * Returns the according node router.
     */
    public NodeRouter getNodeRouter() {
        return nodeRouter;
    }

    /**
     * Determines if self loops are allowed.
     */
    public boolean isSelfLoopAllowed() {
        return selfLoopsAllowed;
    }

    /**
     * Returns the orientation of this layout.
     */
    public byte getOrientation() {
        return orientation;
    }

    /**
     * Returns the border spacings.
     */
    public double getBorderSpacing() {
        return borderSpacing;
    }

    /**
     * Returns half the new border distance to use for non monotonic
     * reroutings.
     */
    public double getHalfSpacing() {
        // rerouteSpacing / 2 * sqrt(2) = rerouteSpacing / sqrt(2); e.g. 10 gives about 7.07.
        return rerouteSpacing / 2.0 * SQRT_TWO;
    }

    /**
     * Returns the spacing margin.
     */
    public double getSpacingMargin() {
        return spacingMargin;
    }

    /**
     * Returns if the specified node is marked a placeholder.
     */
    public boolean isPlaceholder(Vertex node) {
        PlacementStrategy pStrategy = getPlacementStrategy(node);
        // Any strategy that is not a PlacementPolicy counts as a placeholder; a PlacementPolicy
        // counts only with mode 1.
        return !(pStrategy instanceof PlacementPolicy) || ((PlacementPolicy)pStrategy).getPlacementMode() == 1;
    }

    /**
     * Returns if the specified node is marked to provide labels.
     */
    public boolean isLabelStrategy(Vertex node) {
        PlacementStrategy pStrategy = getPlacementStrategy(node);
        // Only a PlacementPolicy with label mode 1 qualifies.
        return (pStrategy instanceof PlacementPolicy ) ? isLabelled((PlacementPolicy) pStrategy) : false;
    }

    /**
     * Returns if the specified placeholder strategy enable labels.
     */
    public boolean isLabelled(PlacementPolicy strategy) {
        return strategy.getLabelMode() == 1;
    }

    /**
     * Determines if the edges are octilinear: their bends are cut by diagonals.
     */
    public boolean isOctilinear() {
        // Orientation 1 is octilinear; getOrthogonalPoints treats 0 separately.
        return getOrientation() == 1;
    }
}
