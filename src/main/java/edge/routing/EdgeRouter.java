package edge.routing;

import diagram.geom.LineSegment;
import diagram.graph.Edge;
import diagram.graph.EdgeIterator;
import diagram.graph.Node;
import diagram.layout.LayoutGraph;
import diagram.layout.NodeBox;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Routes edges orthogonally around node boxes and the labels of fixed edges, then cuts their
 * corners. Edges flagged true in the graph's map under {@link RouteUtils#ROUTE_EDGE_KEY} are
 * routed, the others are fixed; without that map every edge is routed.
 */
public class EdgeRouter {
    private static final double CORNER_SCALE = 0.5;
    private static final double END_SHARE = 0.5;

    /**
     * Routes the graph and writes the new paths into its edge layouts. Returns the cache of the
     * run's route inputs.
     */
    public LayoutCache route(LayoutGraph graph) {
        DefaultSolver solver = new DefaultSolver();
        RouterConfig config = solver.getLayout();
        List boxes = new ArrayList();
        for (Iterator it = graph.getNodes().iterator(); it.hasNext(); ) {
            NodeBox box = graph.getNodeBox((Node) it.next());
            boxes.add(box);
            // Each node box is added as its own obstacle and as its own key.
            config.addObstacle(box, box);
        }
        // The solver's config must be a BoundsLayout, or this cast throws.
        edge.geom.Box bounds = ((BoundsLayout) config).boundingBox(graph, boxes);
        RouterContext context = new RouterContext(graph, solver, config, bounds);

        // the stages annotate the cells: fixed routes, label obstacles, then the store of routes
        RouterHook[] stages = {new EdgeRouteAssigner(), new EdgeLabelRouter(), config.getStrategy()};
        // Every stage is initialized before the route map is built and set on the context.
        for (int i = 0; i < stages.length; i++) {
            stages[i].initialize(context, config);
        }
        RouteMap map = new RouteMap(context);
        context.setRouteMap(map);
        // Stages run in array order, and each one saves, routes and finishes every cell before the
        // next stage begins.
        for (int i = 0; i < stages.length; i++) {
            stages[i].saveRoutes(map.getRoot());
            stages[i].routeEdges(map.getRoot(), map.getCells());
            for (Iterator it = map.getCells().iterator(); it.hasNext(); ) {
                stages[i].finishNode((RouteNode) it.next());
            }
        }

        // one route input per edge to route; a seed holds the k-th input from one node to each of
        // its targets, so only edges leaving one node for different targets may share segments
        LayoutCache cache = new LayoutCache(context);
        List edges = new ArrayList();
        List inputs = new ArrayList();
        HashMap counts = new HashMap();
        // A LinkedHashMap keeps the seeds in first-seen order, so partitions start in edge order.
        HashMap seeds = new LinkedHashMap();
        for (EdgeIterator it = graph.edgeIterator(); it.hasNext(); it.advance()) {
            Edge e = it.next();
            // Only edges the solver routes get an input; fixed edges keep their points.
            RouteInput input = solver.isRouted(e, graph) ? cache.itemForNode(e) : null;
            if (input != null) {
                edges.add(e);
                // Edges can share an input: the input is taken once, but each edge is still kept
                // for the write back.
                if (!inputs.contains(input)) {
                    inputs.add(input);
                    // Arrays.asList compares by element, so the same node pair always finds the
                    // same count.
                    List ends = Arrays.asList(new Object[] {e.getSource(), e.getTarget()});
                    Integer k = (Integer) counts.get(ends);
                    // Counting starts at 0: three inputs from A to B get k 0, 1 and 2, and a first
                    // input from A to C gets 0, sharing seed [A, 0].
                    k = Integer.valueOf(k == null ? 0 : k.intValue() + 1);
                    counts.put(ends, k);
                    List seed = Arrays.asList(new Object[] {e.getSource(), k});
                    if (!seeds.containsKey(seed)) {
                        seeds.put(seed, new ArrayList());
                    }
                    ((List) seeds.get(seed)).add(input);
                }
            }
        }

        // shared segments: each partition yields those of the next depth
        double spacing = ((SpacingRule) config.getRule(SpacingRule.class)).getSpacing();
        // The grid starts at the upper left corner of the bounds and steps by the spacing.
        Grid grid = new Grid(bounds.getX(), bounds.getY(), spacing);
        LinkedList partitions = new LinkedList();
        for (Iterator it = seeds.values().iterator(); it.hasNext(); ) {
            partitions.add(new Partition((List) it.next(), 0, grid));
        }
        // The list is used as a queue: each partition is taken once, and the loop ends when none
        // yields more groups.
        while (!partitions.isEmpty()) {
            partitions.addAll(((Partition) partitions.removeFirst()).buildGroups());
        }

        // lanes: one pool per channel, slots in the order of the order rule
        List slots = new ArrayList();
        for (Iterator it = inputs.iterator(); it.hasNext(); ) {
            slots.addAll(((RouteInput) it.next()).getSlots());
        }
        final Comparator order = (Comparator) config.getRule(OrderRule.class);
        // Collections.sort is stable, so slots that the order rule calls equal keep their input
        // order.
        Collections.sort(slots, new Comparator() {
            public int compare(Object a, Object b) {
                return order.compare(((Slot) a).getTarget(), ((Slot) b).getTarget());
            }
        });
        HashMap pools = new HashMap();
        for (Iterator it = slots.iterator(); it.hasNext(); ) {
            Slot slot = (Slot) it.next();
            // The channel interval is the map key, so slots share a pool only when their ranges
            // are equal under Interval's equals.
            Interval channel = slot.getTarget().getRange();
            if (!pools.containsKey(channel)) {
                pools.put(channel, new SlotPool(spacing));
            }
            // Slots are assigned in sorted order, so earlier slots take their lanes first.
            new SlotAssigner((SlotPool) pools.get(channel), slot).assign();
        }
        // Coordinates are read only after every slot holds a lane, so each pool is complete when
        // it is used.
        for (Iterator it = slots.iterator(); it.hasNext(); ) {
            Slot slot = (Slot) it.next();
            Interval channel = slot.getTarget().getRange();
            for (Iterator pit = slot.getPorts().iterator(); pit.hasNext(); ) {
                RoutePort port = (RoutePort) pit.next();
                port.setCoordinate(((SlotPool) pools.get(channel)).coordinateOf(port, channel, grid));
            }
        }

        // write back: source end, cut corners, target end
        RoutingContext corners = new RoutingContext(spacing, CORNER_SCALE, END_SHARE);
        for (Iterator it = edges.iterator(); it.hasNext(); ) {
            Edge e = (Edge) it.next();
            RouteInput input = cache.itemForNode(e);
            LineSegment[] segments = input.getSegments();
            List points = new ArrayList();
            // Every input needs at least one segment; the route keeps its outer ends, with the cut
            // path between them.
            points.add(segments[0].getStart());
            points.addAll(new SegmentChain(corners, input, false).toPath().getPoints());
            points.add(segments[segments.length - 1].getEnd());
            // setPoints copies the list into the edge layout.
            graph.getEdgeLayout(e).setPoints(points);
        }

        // Resetting the stages and committing the strategy lets a later route() start clean; the
        // returned cache still holds this run's inputs.
        for (int i = 0; i < stages.length; i++) {
            stages[i].reset();
        }
        config.getStrategy().commit();
        return cache;
    }
}
