/*
 * Computes the position of each edge entering a layout cell after edge costs are propagated, and
 * the bend points that reroute those edges. The constructor takes a cost range from CostUtil.
 * computeCost then gives offsets from that range to edges with placeholder sources, and each
 * offset it gives narrows the range by one port spacing, so the order of calls decides which edge
 * gets which offset. The point methods build bend lists around the target cell's bounds, using the
 * spacings from the shared LayoutContext.
 */
package app.layout.seriesparallel;

import app.geom.Point;
import app.graph.Edge;
import app.graph.Vertex;
import app.layout.LayoutGraph;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines a cost model for propagating edges costs.
 */
class EdgeCostModel implements CostFunction {
    private final LayoutContext context;
    private final LayoutCell target;

    // edge arc sequence
    private final List items;
    /**
     * computeCost changes these between calls: minCost grows and maxCost shrinks by the port
     * spacing each time a placeholder edge takes one, so those edges get distinct offsets.
     */
    double minCost;
    double maxCost;

    /**
     * Creates a new cost model instance.
     */
    public EdgeCostModel(List aList,
            LayoutCell aTarget,
            LayoutContext graphContext) {
        items = aList;
        target = aTarget;
        context = graphContext;

        // initialize min / max costs
        if (context.isOctilinear()) {
            minCost =
                    0;
            // Octilinear layouts subtract twice the half spacing; for example, a CostUtil maximum
            // of 40 with half spacing 7.07 gives about 25.86.
            maxCost =
                    CostUtil.computeMaxCost(aList, graphContext.getGraph(),
                            true, graphContext, aTarget) - 2.0 * graphContext.getHalfSpacing();

            // When the flag is set, execution continues and the plain maximum below replaces this
            // value.
            if (!LayoutSettings.WORKAROUND_FOR_JDK45_R_2PENDANT) {
                return;
            }
        }
        minCost =
                0;
        maxCost =
                CostUtil.computeMaxCost(
                        aList,
                        graphContext.getGraph(),
                        true,
                        graphContext,
                        aTarget);
    }

    /**
     * Computes the cost for the specified edge.
     */
    public double computeCost(Point a, Point b, Edge e) {
        // Sources with a label strategy take the start point's Y as their cost and use up no
        // offset range.
        if (context.isLabelStrategy(e.getSource())) {
            return a.getY();
        }
        final double cost;
        final double margin = context.getPortSpacing();
        final double spacing =
                context.getEdgeSpacing();

        double half = context.getHalfSpacing();
        double sum = CostUtil.computeCost(items,
                context);

        // cost = target min Y + max(sum, edge spacing), plus half spacing in octilinear
        // layouts.
        cost = target.getMinY()
                + Math.max(sum, spacing) + (context.isOctilinear() ? half : 0);
        // Placeholder sources get an extra offset that depends on direction. An edge running right
        // takes maxCost, which then shrinks; one running left takes minCost, which then grows. For
        // example, with base cost 50, maxCost 30 and spacing 5, the first rightward edge gets 80
        // and the next gets 75. Edges with equal X keep the base cost.
        if (context.isPlaceholder(e.getSource())) {
            if (b.getX() > a.getX()) {
                double result = cost + maxCost;
                maxCost = maxCost - margin;
                if (!LayoutSettings.WORKAROUND_FOR_JDK45_R_2PENDANT) {
                    return result;
                }
            }
            if (b.getX() < a.getX()) {
                double result2 = cost + minCost;
                minCost = minCost + margin;
                return result2;
            }
        }
        return cost;
    }

    /**
     * Returns the arc items.
     */
    public List getItems() {
        return items;
    }

    /**
     * Returns the base port.
     */
    public Vertex getBasePort(Edge e) {
        return e.getSource();
    }

    /**
     * Returns the recalculated base point.
     */
    public Point getBasePoint(LayoutGraph graph, PortArc arc) {
        // The base point is the edge's source point in the graph, which matches getBasePort.
        return graph.getSourcePoint(arc.getEdge());
    }

    /**
     * Returns the recalculated switch point.
     */
    public Point getSwitchPoint(LayoutGraph graph, PortArc arc) {
        return arc.getPoint();
    }

    /**
     * Recalculates the non monotonic points with respect to
     * the new costs.
     */
    public List getNonMonotonicPoints(double base,
            double newBase, double y) {
        List result =
                new ArrayList();

        // Octilinear bends are cut by a diagonal of size diff. For example, with half 7.07,
        // newBase 100, minX 90 and cost 5, diff is min(7.07, 10 - 5) = 5, which gives the points
        // (95, y) and (100, y + 5).
        if (context.isOctilinear()) {
            CellBounds bb = target.getBounds();
            double half = context.getHalfSpacing();
            double cost =
                    CostUtil.computeCost(items, context);

            double diff = Math.min(half,
                    Math.abs(
                            newBase - (base < newBase ? bb.getMinX() : bb.getMaxX()))
                            - cost);

            result.add(new Point(newBase + (base < newBase ? -diff : diff), y));
            result.add(new Point(newBase, y + diff));

            if (!LayoutSettings.WORKAROUND_FOR_JDK45_R_2PENDANT) {
                return result;
            }
        }
        // Otherwise the edge simply turns at newBase on row y.
        result.add(new Point(newBase, y));
        return result;
    }

    /**
     * Recalculates the non-monotonic orthogonal
     * edge points with respect to new costs.
     */
    public List getOrthogonalPoints(double base,
            double newBase, double y, EdgeLayout layout) {
        List result =
                new ArrayList();

        CellBounds bb = target.getBounds();

        double centerX = bb.getCenterX();
        double maxX = bb.getMaxX();
        double minX = bb.getMinX();

        // differentiate on directions here
        if (context.getOrientation() == 0) {
            double space = layout.getSourceDistance();
            double nudge = context.getEdgeSpacing();
            double row = target.getMinY();

            if ((base > newBase && newBase < centerX) ||
                    (base < newBase && newBase < centerX)) {
                result.add(new Point(minX - space, y));
                result.add(new Point(minX - space, row + nudge));
            } else {
                result.add(new Point(maxX + space, y));
                result.add(new Point(maxX + space, row + nudge));
            }

            result.add(new Point(newBase, row + nudge));
            if (!LayoutSettings.WORKAROUND_FOR_JDK45_R_2PENDANT) {
                return result;
            }
        }

        double half = context.getHalfSpacing();
        double row = target.getMinY() +
                context.getEdgeSpacing();

        if ((base > newBase && newBase < centerX) ||
                (base < newBase && newBase < centerX)) {
            double sideX = minX - layout.getTargetDistance();
            result.add(new Point(sideX, y));
            result.add(new Point(sideX - half, y + half));

            // With more than two half spacings between the side line and newBase, two separate
            // diagonals fit. Otherwise a single 45-degree diagonal meets newBase: for example,
            // with half 5, sideX - half 90 and newBase 96, the distance is 6, so the point lands
            // at row + 4.
            if (Math.abs((sideX - half) - newBase) > 2.0 * half) {
                result.add(new Point(sideX - half, row));
                result.add(new Point(sideX, row + half));

                result.add(new Point(newBase - half, row + half));
            } else {
                result.add(new Point(sideX - half,
                        row + 2.0 * half - Math.abs((sideX - half) - newBase)));
            }
            result.add(new Point(newBase, row + 2.0 * half));

            if (!LayoutSettings.WORKAROUND_FOR_JDK45_R_2PENDANT) {
                return result;
            }
        }

        // Right-side counterpart of the left detour, using the same diagonal rules.
        double sideX = maxX +
                layout.getTargetDistance();
        result.add(new Point(sideX, y));
        result.add(new Point(sideX + half, y + half));

        if (Math.abs((sideX + half) - newBase) > 2.0 * half) {
            result.add(new Point(sideX + half, row));
            result.add(new Point(sideX, row + half));

            result.add(new Point(newBase + half,
                    row + half));
        } else {
            result.add(new Point(sideX + half,
                    row + 2.0 * half -
                            Math.abs((sideX + half) - newBase)));
        }

        result.add(new Point(newBase, row + 2.0 * half));

        return result;
    }

    /**
     * Determines if recalculated spline edge points must be inserted.
     */
    public boolean needsSplinePoints(double base,
            double newBase, EdgeLayout layout) {
        // Spline points are needed only if the base moves by more than 0.01 and newBase lies
        // strictly inside the target's X span, or lies within the source distance (plus the half
        // spacing when octilinear) of the side it moves toward.
        double iOffset = layout.getSourceDistance();
        double sOffset = context.isOctilinear() ? context.getHalfSpacing() : 0;

        CellBounds bb = target.getBounds();
        double minX = bb.getMinX();
        double maxX = bb.getMaxX();

        return Math.abs(newBase - base) > 0.01
                && ((minX < newBase && maxX > newBase)
                || Math.abs(newBase - (newBase > base ? maxX : minX)) < iOffset +
                sOffset);
    }

    /**
     * Returns the new control points for a recalculated spline edge.
     */
    public List getSplineControlPoints(Edge edge, double base, double newBase) {
        List list = new ArrayList();
        // alt is the extra depth added to the control point at newBase.
        double alt = CostUtil.computeAlternateCost(items, true, context);
        EdgeLayout layout =
                context.getEdgeLayout(edge);

        double space =
                layout.getSourceDistance();

        // Moves of 0.01 or less return an empty list.
        if (Math.abs(newBase - base) > 0.01) {
            double y = target.getMinY();

            // A label-strategy source gets a single control point at newBase, at the larger of alt
            // and the source distance.
            if (context.isLabelStrategy(getBasePort(edge))) {
                list.add(new Point(newBase, y + Math.max(alt, space)));

                if (!LayoutSettings.WORKAROUND_FOR_JDK45_R_2PENDANT) {
                    return list;
                }
            }

            // Otherwise the spline first drops straight below base by the source distance, then
            // reaches newBase alt further down.
            list.add(new Point(base, y + space));

            list.add(new Point(newBase, y + space + alt));
        }
        return list;
    }
}
