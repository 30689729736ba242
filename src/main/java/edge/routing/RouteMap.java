/*
 * Cuts the bounds into a grid of cells at obstacle borders, gives each cell that touches a NodeBox
 * obstacle that box as owner, and then answers findPath calls with a Dijkstra search over (cell,
 * direction) states. Cells are stored column by column, so cell (i, j) is at index i * rows + j,
 * and search state s is cell s / 4 entered in direction s % 4. The edge flag map and the two
 * lookups are handed out through static accessors.
 */
package edge.routing;

import diagram.data.BaseLookup;
import diagram.geom.Rectangle;
import diagram.graph.DataMap;
import diagram.layout.NodeBox;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.TreeSet;

/**
 * Cuts the routing area into cells along every obstacle border and finds cheapest orthogonal
 * paths through the cells. A path costs its length between cell centers, each bend, each fixed
 * route in a cell it enters, and much more inside label obstacles, weighted by their factors.
 */
public class RouteMap {
    private static final double BEND_COST = 20;
    private static final double CROSSING_COST = 30;
    private static final double LABEL_COST = 1000;
    /**
     * Step offsets by direction index: d = 0 moves one column right, d = 2 moves one row down,
     * matching the direction part of a search state.
     */
    private static final int[] DX = {1, -1, 0, 0};
    private static final int[] DY = {0, 0, 1, -1};

    private final RouteNode root;
    private final List cells = new ArrayList();
    private final int rows;
    private final int columns;
    private final List obstacles;
    private final RoutingStrategy routes;
    private final DataMap flags;
    private BaseLookup primary;
    private BaseLookup fallback;

    RouteMap(RouterContext context) {
        edge.geom.Box b = context.getBounds();
        obstacles = context.getConfig().getObstacles();
        routes = context.getConfig().getStrategy();
        flags = context.getGraph().getDataMap(context.getRouteUtils().getEdgeFlagKey());
        // Column and row -1 keep the whole-area node out of the grid indexing.
        root = new RouteNode(new Rectangle(b.getX(), b.getY(), b.getWidth(), b.getHeight()), -1, -1);
        double[] xs = lines(b.getX(), b.getWidth(), true);
        double[] ys = lines(b.getY(), b.getHeight(), false);
        // n distinct border lines give n - 1 cells along an axis; for example, x bounds 0..100
        // with one obstacle spanning 20..40 give xs {0, 20, 40, 100} and 3 columns.
        columns = xs.length - 1;
        rows = ys.length - 1;
        // Columns in the outer loop make the list column-major, which the index i * rows + j in
        // findPath depends on.
        for (int i = 0; i < columns; i++) {
            for (int j = 0; j < rows; j++) {
                RouteNode cell = new RouteNode(new Rectangle(xs[i], ys[j], xs[i + 1] - xs[i], ys[j + 1] - ys[j]), i, j);
                for (Iterator it = routesAt(cell).iterator(); it.hasNext(); ) {
                    Object info = ((RouteQuery) it.next()).getInfo();
                    // When several node boxes touch one cell, the last one in obstacle order
                    // becomes the owner; cells with no node box keep a null owner and are free for
                    // paths.
                    if (info instanceof NodeBox) {
                        cell.owner = info;
                    }
                }
                cells.add(cell);
            }
        }
    }

    /**
     * Returns sorted distinct border coordinates: both ends of the range, plus each obstacle
     * border strictly inside it. The TreeSet merges equal values, so two obstacles that share a
     * border make one line.
     */
    private double[] lines(double min, double size, boolean x) {
        TreeSet set = new TreeSet();
        set.add(new Double(min));
        set.add(new Double(min + size));
        for (Iterator it = obstacles.iterator(); it.hasNext(); ) {
            Rectangle r = ((RouteQuery) it.next()).getBox();
            double lo = x ? r.getX() : r.getY();
            double hi = lo + (x ? r.getWidth() : r.getHeight());
            if (lo > min && lo < min + size) {
                set.add(new Double(lo));
            }
            if (hi > min && hi < min + size) {
                set.add(new Double(hi));
            }
        }
        double[] result = new double[set.size()];
        int k = 0;
        for (Iterator it = set.iterator(); it.hasNext(); ) {
            result[k++] = ((Double) it.next()).doubleValue();
        }
        return result;
    }

    RouteNode getRoot() {
        return root;
    }

    List getCells() {
        return cells;
    }

    /**
     * Returns the obstacles whose boxes share area with the cell.
     */
    public Collection routesAt(RouteNode node) {
        List result = new ArrayList();
        for (Iterator it = obstacles.iterator(); it.hasNext(); ) {
            RouteQuery q = (RouteQuery) it.next();
            if (q.getBox().intersects(node.getBox())) {
                result.add(q);
            }
        }
        return result;
    }

    static DataMap getFlags(RouteMap map) {
        return map.flags;
    }

    static BaseLookup getPrimary(RouteMap map) {
        return map.primary;
    }

    static BaseLookup getFallback(RouteMap map) {
        return map.fallback;
    }

    /**
     * Returns the cells of a cheapest path from a cell of the source box to a cell of the target
     * box through cells of no other box, or null when there is none. The search state is a cell
     * with the direction it was entered in (0 right, 1 left, 2 down, 3 up).
     */
    List findPath(Object source, Object target) {
        // There are four states per cell, one for each entering direction, so a bend is charged by
        // comparing the step direction with how the current cell was entered.
        int n = cells.size() * 4;
        double[] dist = new double[n];
        int[] prev = new int[n];
        boolean[] done = new boolean[n];
        Arrays.fill(dist, Double.POSITIVE_INFINITY);
        Arrays.fill(prev, -1);
        // entries {distance, state}: the nearest first, of equal ones the lowest state
        PriorityQueue queue = new PriorityQueue(11, new Comparator() {
            public int compare(Object a, Object b) {
                double[] x = (double[]) a;
                double[] y = (double[]) b;
                return x[0] != y[0] ? Double.compare(x[0], y[0]) : Double.compare(x[1], y[1]);
            }
        });
        // Every direction state of every source-owned cell starts at zero, so the search may leave
        // the source box from any of its cells.
        for (int s = 0; s < n; s++) {
            if (cell(s / 4).owner == source) {
                dist[s] = 0;
                queue.add(new double[] {0, s});
            }
        }
        while (true) {
            double[] top = (double[]) queue.poll();
            if (top == null) {
                return null;
            }
            int best = (int) top[1];
            // an entry left behind by a later, shorter distance
            if (done[best] || top[0] > dist[best]) {
                continue;
            }
            done[best] = true;
            RouteNode c = cell(best / 4);
            // The first target-owned cell to be settled ends the search; the prev chain leads back
            // to a start state, whose prev is -1.
            if (c.owner == target) {
                List path = new ArrayList();
                for (int s = best; s >= 0; s = prev[s]) {
                    path.add(0, cell(s / 4));
                }
                return path;
            }
            for (int d = 0; d < 4; d++) {
                int i = c.column + DX[d];
                int j = c.row + DY[d];
                if (i < 0 || j < 0 || i >= columns || j >= rows) {
                    continue;
                }
                RouteNode next = cell(i * rows + j);
                // Source cells are also skipped here, since they are not the target, so a found
                // path holds exactly one source cell, its first.
                if (next.owner != null && next.owner != target) {
                    continue;
                }
                // Example: stepping down (d = 2) out of a cell entered rightwards, between centers
                // 10 apart, with no labels and r fixed routes in the next cell, costs 10 + 30r +
                // 20. Leaving the source charges no bend, because start states carry an arbitrary
                // direction.
                double cost = dist[best] + stepCost(c, next) + CROSSING_COST * routes.getRoutes(next).size()
                        + (c.owner == source || d == best % 4 ? 0 : BEND_COST);
                int s = (i * rows + j) * 4 + d;
                if (cost < dist[s]) {
                    dist[s] = cost;
                    prev[s] = best;
                    queue.add(new double[] {cost, s});
                }
            }
        }
    }

    private RouteNode cell(int index) {
        return (RouteNode) cells.get(index);
    }

    /**
     * Manhattan distance between the cell centers, multiplied by 1 plus 1000 times the sum of the
     * destination cell's label factors; one label with factor 0.5 gives weight 501, so a step of
     * 10 costs 5010.
     */
    private static double stepCost(RouteNode from, RouteNode to) {
        Rectangle a = from.getBox();
        Rectangle b = to.getBox();
        double weight = 1;
        List costs = (List) to.getAttribute(RouteKeys.LABEL_COSTS);
        if (costs != null) {
            for (Iterator it = costs.iterator(); it.hasNext(); ) {
                weight += LABEL_COST * ((Double) it.next()).doubleValue();
            }
        }
        return weight * (Math.abs(a.getCenterX() - b.getCenterX()) + Math.abs(a.getCenterY() - b.getCenterY()));
    }
}
