/*
 * Turns edge labels into routing obstacles and later reports which label obstacles the route map
 * holds at a node. When label routing is on, initialize walks the edges that are not already
 * routed, computes each label's box from its placement and the boxes of the edge's end nodes, pads
 * it, and registers it with the config as an obstacle tagged with a LabelCostInfo. finishNode then
 * scans the route queries at a node and stores the matching labels and costs as two index-aligned
 * node attributes.
 */
package edge.routing;

import diagram.geom.LabelParameter;
import diagram.geom.Rectangle;
import diagram.graph.DataMap;
import diagram.graph.Edge;
import diagram.graph.EdgeIterator;
import diagram.layout.EdgeLabel;
import diagram.layout.LayoutGraph;
import diagram.layout.LayoutKeys;
import diagram.layout.NodeBox;
import diagram.layout.NodeContext;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class EdgeLabelRouter extends RouterBase {
    boolean enabled;
    private static final double LABEL_MARGIN = 3.0;

    public void initialize(RouterContext context, RouterConfig config) {
        super.initialize(context, config);
        RouteUtils ru = context.getRouteUtils();
        // The enabled flag also gates finishNode, so with label routing off no obstacles are added
        // and no attributes are written.
        enabled = ru.isLabelRouting();
        if (!enabled) {
            return;
        }

        LayoutGraph graph = context.getGraph();

        DataMap crossingCost = graph.getDataMap("y.layout.router.polyline.EdgeRouter.LABEL_CROSSING_COST_FACTOR_DPKEY");
        DataMap ignoreLabel = graph.getDataMap(LayoutKeys.IGNORE_LABEL_KEY);

        EdgeIterator eit = graph.edgeIterator();
        while (eit.hasNext()) {
            Edge edge = eit.next();
            // Edges that are already routed add no obstacles, and advance is still called on this
            // path, just as at the end of the loop body.
            if (ru.isRouted(edge, graph)) {
                eit.advance();
                continue;
            }
            NodeContext nodeCtx = graph.getNodeContext(edge);
            NodeBox sourceBox = graph.getNodeBox(edge.getSource());
            NodeBox targetBox = graph.getNodeBox(edge.getTarget());
            EdgeLabel[] labels = graph.getEdgeLabels(edge);
            for (int i = 0; i < labels.length; ++i) {
                EdgeLabel label = labels[i];
                // Labels flagged in the ignore map are skipped; when the graph has no such map,
                // every label counts.
                if (ignoreLabel != null && ignoreLabel.getBool(label)) {
                    continue;
                }
                Rectangle box = computeLabelBox(label, nodeCtx, sourceBox, targetBox);
                // Without a cost map, each label gets a factor of 1.0.
                double factor = crossingCost != null ? crossingCost.getDouble(label) : 1.0;
                config.addObstacle(box, new LabelCostInfo(label, factor, null));
            }
            eit.advance();
        }
    }

    private static Rectangle computeLabelBox(EdgeLabel label, NodeContext ctx, NodeBox sourceBox, NodeBox targetBox) {
        LabelParameter param = label.getPlacement().getParameter();
        Rectangle box = label.getModel().computeBox(param, ctx, sourceBox, targetBox, label.getIndex()).getBox();
        // The label box is padded by LABEL_MARGIN on every side, so width and height grow by
        // 6.
        return new Rectangle(box.getX() - LABEL_MARGIN,
                box.getY() - LABEL_MARGIN,
                box.getWidth() + 2.0 * LABEL_MARGIN,
                box.getHeight() + 2.0 * LABEL_MARGIN);
    }

    public void finishNode(RouteNode node) {
        if (!enabled) {
            return;
        }

        List labels = new ArrayList();
        List costs = new ArrayList();

        // Only queries whose info is a LabelCostInfo contribute; other obstacles at the node are
        // passed over.
        Iterator it = getRouteMap().routesAt(node).iterator();
        while (it.hasNext()) {
            RouteQuery query = (RouteQuery) it.next();
            if (query.getInfo() instanceof LabelCostInfo) {
                LabelCostInfo info = (LabelCostInfo) query.getInfo();
                labels.add(LabelCostInfo.getLabel(info));
                costs.add(new Double(LabelCostInfo.getCost(info)));
            }
        }

        // When no label is found, neither attribute is set on the node.
        if (labels.size() > 0) {
            node.setAttribute(RouteKeys.LABEL_BOXES, labels);
            node.setAttribute(RouteKeys.LABEL_COSTS, costs);
        }
    }
}
