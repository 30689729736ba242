package app.layout.seriesparallel;

import app.geom.Box;
import app.geom.Point;
import app.geom.Profile;
import app.geom.Rect;
import app.graph.DataProvider;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeMap;
import app.graph.NodeMap;
import app.graph.Vertex;
import app.layout.Bounds;
import app.layout.DataKey;
import app.layout.Insets2;
import app.layout.LabelItem;
import app.layout.LayoutGraph;
import app.layout.NodeInfo;
import app.layout.Side;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class defines a helper type used to
 * place labels around a node.
 */
class NodeAligner {
    /**
     * Results of getAlignment. alignLabels moves a label left of its anchor for ALIGN_LEFT and
     * right of it for ALIGN_RIGHT, and centers it for any other value.
     */
    private static final int ALIGN_START = 0;
    private static final int ALIGN_ONE = 1;
    private static final int ALIGN_RIGHT = 2;
    private static final int ALIGN_LEFT = 3;
    private static final int ALIGN_CENTER = 4;

    /**
     * Modes for alignLabels. STACK_BELOW and STACK_CENTERED start stacking at the target's max Y,
     * and STACK_ABOVE at its min Y. They are compared only with each other, never with the ALIGN_*
     * results.
     */
    private static final int STACK_BELOW = 1;
    private static final int STACK_CENTERED = 2;
    private static final int STACK_ABOVE = 3;

    private final Vertex node;
    private final LayoutGraph graph;

    private final DataProvider wrapperMap;
    private final EdgeMap labelMap;

    /**
     * Creates a new NodeAligner instance.
     */
    NodeAligner(Vertex aNode, LayoutGraph aGraph, DataProvider aWrapper, EdgeMap aMap) {
        node = aNode;
        graph = aGraph;
        wrapperMap = aWrapper;
        labelMap = aMap;
    }

    /**
     * Places the labels of the edges at this node.
     * @param target the layout to place the labels
     * @param graphContext the graph context
     * @param leftEdges the left edges
     * @param rightEdges the right edges
     */
    void placeLabels(LayoutCell target, LayoutContext graphContext, List leftEdges,
            List rightEdges) {
        DataProvider edgeLabelProvider = graph.getDataProvider(DataKey.EDGE_LABELS);
        // With no label provider or no incident edges there is nothing to place.
        if (edgeLabelProvider == null || node.degree() == 0) {
            return;
        }

        // A wrapper node stands for an edge, so its labels come from the wrapped edge. Side labels
        // are then skipped unless the flag is set.
        if (hasWrapper()) {
            placeWrapperLabels(target, edgeLabelProvider, graphContext);
            if (!LayoutSettings.WORKAROUND_FOR_JDK45_R_2PENDANT) {
                return;
            }
        }

        // In-edges use northSouth=true (left list, target-end labels, target points). Out-edges
        // use false (right list, source-end labels, source points).
        if (node.inDegree() > 0) {
            placeSideLabels(target, edgeLabelProvider, leftEdges, rightEdges,
                    graphContext, true);
        }
        if (node.outDegree() > 0) {
            placeSideLabels(target, edgeLabelProvider, leftEdges, rightEdges,
                    graphContext, false);
        }

    }

    /**
     * Check if this node wraps an edge.
     * @return true if this node is a wrapper
     */
    private boolean hasWrapper() {
        // A null entry or any non-NodeWrapper value means a regular node.
        return wrapperMap.get(node) instanceof NodeWrapper;
    }

    /**
     * Places the labels of the wrapped edge.
     */
    private void placeWrapperLabels(LayoutCell target, DataProvider edgeLabelProvider,
            LayoutContext graphContext) {
        // Called only after hasWrapper() returned true, so the cast holds.
        NodeWrapper wrapper = (NodeWrapper) wrapperMap.get(node);
        // get the wrapped edge
        Edge wrappedEdge = wrapper.getEdge();

        Map anchor = new HashMap();
        List labels = new ArrayList();
        LabelItem[] vector = (LabelItem[]) edgeLabelProvider.get(wrappedEdge);
        if (vector != null) {
            for (int i = 0; i < vector.length; i++) {
                LabelItem label = vector[i];
                Rect box = label.getBox();

                graphContext.getItemCache().prepare(graph,
                        label,
                        Side.SOUTH);

                NodeInfo info = label.getInfo();
                // only labels placed at the center
                if (!info.isAtCenter()) {
                    if (LayoutSettings.WORKAROUND_FOR_JDK45_R_2PENDANT) {
                        break;
                    }
                    continue;
                }

                // Labels with zero width or height are dropped. Every kept label is anchored at
                // the node's center.
                if (box.getWidth() > 0 && box.getHeight() > 0) {
                    labels.add(label);
                    anchor.put(label, graph.getCenter(node));
                }
                if (LayoutSettings.WORKAROUND_FOR_JDK45_R_2PENDANT) {
                    break;
                }
            }
        }

        // STACK_CENTERED also makes alignLabels shift the whole block so it is centered vertically
        // on the node.
        if (!labels.isEmpty()) {
            alignLabels(target, labels, anchor, STACK_CENTERED,
                    graphContext);
        }
    }

    /**
     * Places the labels next to a side of this node.
     */
    private void placeSideLabels(LayoutCell target,
            DataProvider edgeLabelProvider, List leftEdges, List rightEdges,
            LayoutContext graphContext, boolean northSouth) {
        Map anchor = new HashMap();
        List labels = new ArrayList();

        List list = northSouth ? leftEdges : rightEdges;
        double count =
                northSouth ? node.inDegree() : node.outDegree();

        // The per-arc branch runs only when the node has a label-enabled PlacementPolicy, the list
        // is non-null and this side has more than one edge. Otherwise the graph's edges are used,
        // each anchored at its own end point.
        if (graphContext.isLabelStrategy(node) && list != null && count > 1) {
            // This local map comes from the context and shadows the field of the same name.
            NodeMap wrapperMap = graphContext.getLabelInfo();

            for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                PortArc arc = (PortArc) iterator.next();
                Edge edge = arc.getEdge();
                // node at the other end of the edge
                Vertex port = northSouth ? edge.getSource() : edge.getTarget();

                // When the far node wraps an edge, labels are read from the wrapped edge instead
                // of arc.getEdge().
                if (wrapperMap.get(port) instanceof NodeWrapper) {
                    // that node wraps an edge, use the wrapped edge
                    edge = ((NodeWrapper) wrapperMap.get(port)).getEdge();
                }

                LabelItem[] vector = (LabelItem[]) edgeLabelProvider.get(edge);
                if (vector == null) {
                    continue;
                }

                for (int i = 0; i < vector.length; i++) {
                    LabelItem current = vector[i];
                    Rect currentBox = current.getBox();

                    graphContext.getItemCache().prepare(graph,
                            current,
                            Side.SOUTH);

                    boolean canPlace = canPlace(currentBox, current.getInfo(), edge,
                            northSouth);

                    if (LayoutSettings.WORKAROUND_FOR_JDK45_R_2PENDANT
                            && canPlace) {
                        break;
                    }
                    if (!canPlace) {
                        continue;
                    }
                    labels.add(current);

                    // The end point at this node is compared with the arc's point. If the arc lies
                    // left, the anchor is at least offset left of the node's left border; if
                    // right, at least offset past its right border; if equal, the arc point is
                    // used. Example: node x=100, width 40, offset 5, end x=110, arc x=120 gives
                    // anchor x = max(145, 120) = 145.
                    Point oldAnchor = getAnchor(edge, northSouth);
                    Point newAnchor = arc.getPoint();

                    EdgeLayout layout
                            = graphContext.getEdgeLayout(edge);
                    // Target distance applies to in-edges and source distance to out-edges.
                    double offset = northSouth ? layout.getTargetDistance() : layout.getSourceDistance();

                    Bounds bb = graph.getBounds(node);

                    if (oldAnchor.getX() > newAnchor.getX()) {
                        anchor.put(current,
                                new Point(Math.min(bb.getX() - offset, newAnchor.getX()),
                                        newAnchor.getY()));
                        if (!LayoutSettings.WORKAROUND_FOR_JDK45_R_2PENDANT) {
                            continue;
                        }
                    }
                    if (oldAnchor.getX() < newAnchor.getX()) {
                        anchor.put(current,
                                new Point(Math.max(bb.getX() + bb.getWidth() + offset, newAnchor.getX()),
                                        newAnchor.getY()));
                        if (LayoutSettings.WORKAROUND_FOR_JDK45_R_2PENDANT) {
                            anchor.put(current, newAnchor);
                        }
                    } else {
                        anchor.put(current, newAnchor);
                    }
                    if (LayoutSettings.WORKAROUND_FOR_JDK45_R_2PENDANT) {
                        break;
                    }
                }
                if (LayoutSettings.WORKAROUND_FOR_JDK45_R_2PENDANT) {
                    break;
                }
            }
        } else {
            EdgeIterator it = getNodeIterator(northSouth);
            while (it.isValid()) {
                Edge edge = it.edge();

                LabelItem[] vector =
                        (LabelItem[]) edgeLabelProvider.get(edge);
                if (vector != null) {
                    for (int i = 0; i < vector.length; i++) {
                        LabelItem current = vector[i];
                        Rect currentBox = current.getBox();

                        graphContext.getItemCache().prepare(graph,
                                current,
                                Side.SOUTH);
                        if (canPlace(currentBox, current.getInfo(), edge,
                                northSouth)) {
                            labels.add(current);
                            anchor.put(current, getAnchor(edge,
                                    northSouth));
                            if (LayoutSettings.WORKAROUND_FOR_JDK45_R_2PENDANT) {
                                break;
                            }
                        }
                    }
                }
                it.next();
            }
        }

        if (!labels.isEmpty()) {
            alignLabels(target, labels, anchor,
                    northSouth ? STACK_ABOVE : STACK_BELOW,
                    graphContext);
        }
    }

    /**
     * Determines if the label can be placed on this side of the node.
     */
    private boolean canPlace(Rect currentBox, NodeInfo info,
            Edge edge, boolean northSouth) {
        // Empty boxes are never placed. In-edges accept only target labels. Out-edges accept
        // source labels, plus center labels unless the edge's EdgeInfo is marked.
        if (currentBox.getWidth() > 0 && currentBox.getHeight() > 0) {
            if (northSouth) {
                return info.isAtTarget();
            }

            Object edgeInfo = labelMap.get(edge);
            boolean marked = edgeInfo instanceof EdgeInfo && ((EdgeInfo) edgeInfo).isMarked();

            return info.isAtSource() || (!marked && info.isAtCenter());
        }
        return false;
    }

    /**
     * Retrieves the edge iterator.
     */
    private EdgeIterator getNodeIterator(boolean northSouth) {
        return northSouth ? node.inEdges() : node.outEdges();
    }

    /**
     * Retrieves the anchor.
     */
    private Point getAnchor(Edge edge, boolean northSouth) {
        return northSouth ? graph.getTargetPoint(edge) : graph.getSourcePoint(edge);
    }

    /**
     * Aligns the specified labels.
     */
    private void alignLabels(LayoutCell target, List labels,
            Map anchor, int alignment, LayoutContext graphContext) {
        Bounds nodeBounds = graph.getBounds(node);
        final Side side = Side.SOUTH;

        // The sorted order is the stacking order. Each label is stacked against the profile built
        // from those before it.
        Collections.sort(labels,
                new LabelComparator());

        boolean southNorth = alignment == STACK_BELOW
                || alignment == STACK_CENTERED;

        // the area of the label block
        Profile bendArea = null;

        // cache of those values

        double minY = Double.MAX_VALUE;
        // -Double.MAX_VALUE is the most negative double; Double.MIN_VALUE would be a tiny positive
        // number.
        double maxY = -Double.MAX_VALUE;

        // calculate bend area
        if (southNorth) {
            // The profile spans all x values and starts as a flat line at the target's max Y or
            // min Y, so the labels stack away from the node. The other extent (maxY or minY)
            // comes from stacking only.
            bendArea = new Profile(-Double.MAX_VALUE,
                    Double.MAX_VALUE,
                    target.getMaxY());
            minY = target.getMaxY();
        } else {
            bendArea = new Profile(-Double.MAX_VALUE,
                    Double.MAX_VALUE,
                    target.getMinY());
            maxY = target.getMinY();
        }

        // margin between label area and node
        final double margin = graphContext.getDefaultSpacing();

        NodeInfo previousInfo = null;

        // bump labels side by side
        for (Iterator iterator = labels.iterator(); iterator.hasNext();) {
            LabelItem label = (LabelItem) iterator.next();
            // get label anchor
            Point labelAnchor = (Point) anchor.get(label);
            double labelX = labelAnchor.getX();

            NodeInfo info = label.getInfo();

            // When placement changes between consecutive labels, the profile flattens to its
            // current extreme. The next group then stacks beyond every earlier label instead of
            // into gaps.
            if (previousInfo != null
                    && previousInfo.getPlacement() != info.getPlacement()) {
                if (southNorth) {
                    bendArea.reset(-Double.MAX_VALUE,
                            Double.MAX_VALUE,
                            bendArea.getMax());
                    if (LayoutSettings.WORKAROUND_FOR_JDK45_R_2PENDANT) {
                        bendArea.reset(-Double.MAX_VALUE,
                                Double.MAX_VALUE,
                                bendArea.getMin());
                    }
                } else {
                    bendArea.reset(-Double.MAX_VALUE,
                            Double.MAX_VALUE,
                            bendArea.getMin());
                }
            }

            // get additional space between nodes and labels
            double addSpace = Math.max(0, info.getDistance());

            // side is always SOUTH here, so only ALIGN_LEFT, ALIGN_RIGHT or ALIGN_CENTER can come
            // back.
            int align = getAlignment(label, side);

            double width = label.getWidth();

            // Example: anchor x 50, width 20, addSpace 3 puts the label at x 27, ending 3 left of
            // the anchor.
            if (align == ALIGN_LEFT) {
                // left alignment
                label.setLocation(labelX - width - addSpace, label.getY());

                if (LayoutSettings.WORKAROUND_FOR_JDK45_R_2PENDANT) {
                    label.setLocation(labelX - 0.5 * width, label.getY());
                }
            } else
            // right alignment
            if (align == ALIGN_RIGHT) {
                label.setLocation(labelX + addSpace, label.getY());

                if (LayoutSettings.WORKAROUND_FOR_JDK45_R_2PENDANT) {
                    label.setLocation(labelX - 0.5 * width, label.getY());
                }
            } else
            // center alignment
            {
                label.setLocation(labelX - 0.5 * width, label.getY());
            }

            // add to area
            Rect box = label.getBox();

            // Vertical shift that places the label against the profile, with margin between them.
            double factor;
            if (southNorth) {
                factor = -bendArea.distanceTo(Profiles.bottom(box)) + margin;

                if (LayoutSettings.WORKAROUND_FOR_JDK45_R_2PENDANT) {
                    factor = Profiles.top(box).distanceTo(bendArea) - margin;
                }
            } else {
                factor = Profiles.top(box).distanceTo(bendArea) - margin;
            }

            // Only Y changes; the x set by the alignment above is kept.
            label.setLocation(label.getX(), label.getY() + factor);

            // The profile grows by the placed box, and minY/maxY track the block's extent for
            // centering.
            if (southNorth) {
                bendArea.appendBelow(Profiles.top(box));
                maxY = bendArea.getMax();

                if (LayoutSettings.WORKAROUND_FOR_JDK45_R_2PENDANT) {
                    bendArea.appendAbove(Profiles.bottom(box));
                    minY = bendArea.getMin();
                }
            } else {
                bendArea.appendAbove(Profiles.bottom(box));
                minY = bendArea.getMin();
            }
            previousInfo = info;
        }

        // labels of a wrapped edge are centered vertically on the node
        double deltaY = alignment == STACK_CENTERED ? graph.getCenterY(
                node) - (0.5 * (maxY + minY))
                : 0;

        // alignment
        for (Iterator iterator = labels.iterator(); iterator.hasNext();) {
            LabelItem label = (LabelItem) iterator.next();

            label.setLocation(label.getX(),
                    label.getY() + deltaY);
            // The box is added to the target in absolute coordinates before the label is made
            // relative to the node's top-left corner. Swapping these steps would add a relative
            // box.
            target.addBox(label.getBox());

            label.setLocation(label.getX() - nodeBounds.getX(),
                    label.getY() - nodeBounds.getY());
        }
    }

    /**
     * Determines the alignment of the specified label.
     */
    private int getAlignment(final LabelItem label, final Side side) {
        NodeInfo info = label.getInfo();

        // Labels on the edge itself match no rule and get ALIGN_CENTER (centered).
        if (!info.isOnEdge()) {
            boolean horizontalPlacement = side == Side.EAST ||
                    side == Side.WEST;
            boolean verticalPlacement = side == Side.NORTH ||
                    side == Side.SOUTH;
            // Vertical sides map left-of-edge to ALIGN_LEFT and right-of-edge to ALIGN_RIGHT. For
            // relative sides, SOUTH swaps left and right.
            if ((info.isRelativeSide() && side == Side.NORTH &&
                    info.isLeftOfEdge())
                    || (info.isRelativeSide() && side == Side.SOUTH &&
                    info.isRightOfEdge())
                    || (info.isAbsoluteSide() && verticalPlacement &&
                    info.isLeftOfEdge())
                    || (info.isMirroredSide() && verticalPlacement &&
                    info.isLeftOfEdge())) {
                return ALIGN_LEFT;
            } else
            if ((info.isRelativeSide() && side == Side.NORTH &&
                    info.isRightOfEdge())
                    || (info.isRelativeSide() && side == Side.SOUTH &&
                    info.isLeftOfEdge())
                    || (info.isAbsoluteSide() && verticalPlacement &&
                    info.isRightOfEdge())
                    || (info.isMirroredSide() && verticalPlacement &&
                    info.isRightOfEdge())) {
                return ALIGN_RIGHT;
            } else
            if ((info.isRelativeSide() && side == Side.EAST &&
                    info.isRightOfEdge())
                    || (info.isRelativeSide() && side == Side.WEST &&
                    info.isLeftOfEdge())
                    || (info.isAbsoluteSide() && horizontalPlacement &&
                    info.isLeftOfEdge())
                    || (info.isMirroredSide() && horizontalPlacement &&
                    info.isRightOfEdge())) {
                return ALIGN_START;
            } else
            if ((info.isRelativeSide() && side == Side.EAST &&
                    info.isLeftOfEdge())
                    || (info.isRelativeSide() && side == Side.WEST &&
                    info.isRightOfEdge())
                    || (info.isAbsoluteSide() && horizontalPlacement &&
                    info.isRightOfEdge())
                    || (info.isMirroredSide() && horizontalPlacement &&
                    info.isLeftOfEdge())) {
                return ALIGN_ONE;
            }
        }


        // Fallback for on-edge labels and for any label no rule matches.
        return ALIGN_CENTER;
    }


    /**
     * Includes the labels of this node in the layout.
     */
    void includeNodeLabels(LayoutCell target) {
        Bounds bb = graph.getBounds(
                node);
        DataProvider nodeLabelProvider = graph.getDataProvider(DataKey.NODE_LABELS);
        if (nodeLabelProvider != null) {
            // get all labels of this node
            LabelItem[] vector =
                    (LabelItem[]) nodeLabelProvider.get(node);
            if (vector != null) {
                // Label boxes are relative to the node center. Example: node at (10,20) sized
                // 40x30 has center (30,35), so a box at (-5,-5) is added at (25,30).
                double centerx = bb.getX() + bb.getWidth() / 2;
                double centery = bb.getY() + bb.getHeight() / 2;
                // include labels in nodeLayout
                for (int i = 0; i < vector.length; i++) {
                    LabelItem label = vector[i];
                    Rect box = label.getBox();
                    Box geom = box.getBoundingBox();
                    // adjust for center offset
                    target.addRect(geom.x + centerx,
                            geom.y + centery,
                            geom.width,
                            geom.height);
                }
            }
        }
    }

    /**
     * Includes the insets of this node in the layout.
     */
    void includeInsets(LayoutCell target) {
        // Null insets leave the cell unchanged. Otherwise the node box grows by each inset, e.g.
        // width 40 with left 2 and right 3 becomes 45 starting 2 further left.
        Insets2 insets = Insets2.get(graph, node);

        if (insets != null) {
            Box box = graph.getBox(node);
            // enlarge nodeLayout by the insets
            target.addRect(
                    box.getX() - insets.left,
                    box.getY() - insets.top,
                    box.getWidth() + insets.left + insets.right,
                    box.getHeight() + insets.top + insets.bottom);
        }
    }
}
