/*
 * Holds the options for extracting a neighbourhood around the base class's nodes and computes that
 * neighbourhood. computeNeighborhood asks NeighborFinder for layered neighbour lists in each
 * direction the type bits select, then gathers their vertices and, according to the edge policy,
 * their edges. It then either prunes the result or, when enabled and the graph has a TreeIndex,
 * adds tree ancestors and hands everything to an Arranger that writes into the target graph. The
 * setters accept only the listed constants.
 */
package app.table;

import app.algo.NeighborFinder;
import app.table.hierarchy.TreeIndex;
import app.util.Arranger;
import app.util.Metrics;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

public class NeighborhoodSettings extends NeighborBase {

    /**
     * Type values combine as bits: 1 and 2 are single directions, 3 sets both, and 4 is a separate
     * bit that computeNeighborhood tests on its own.
     */
    public static final byte NEIGHBORHOOD_PREDECESSORS = 1;
    public static final byte NEIGHBORHOOD_SUCCESSORS = 2;
    public static final byte NEIGHBORHOOD_BOTH = 3;
    public static final byte NEIGHBORHOOD_UNDIRECTED = 4;

    /**
     * The edge policy decides which edges collectNeighbors keeps: none, every edge with both ends
     * among the collected nodes, or only edges linking consecutive neighbourhood layers.
     */
    public static final byte EDGE_POLICY_NONE = 0;
    public static final byte EDGE_POLICY_INDUCED = 1;
    public static final byte EDGE_POLICY_CONNECTING = 2;

    public static final int FOCUSED_FOLDER_POLICY_DEFAULT = 0;
    public static final int FOCUSED_FOLDER_POLICY_LOWEST = 1;

    /**
     * Defaults are radius 1, both directions, connecting edges, disabled and the default folder
     * policy. While disabled, computeNeighborhood takes only the pruning branch.
     */
    private int radius = 1;
    private byte neighborhoodType = NEIGHBORHOOD_BOTH;
    private byte edgePolicy = EDGE_POLICY_CONNECTING;
    private boolean enabled;
    private int focusedFolderPolicy = FOCUSED_FOLDER_POLICY_DEFAULT;

    private static final long DECODE_KEY = HashNode.create(-5103565721551977680L, -8389392477955311196L, null)
            .advance(253665088229268L);

    /**
     * Uses the target graph's own working graph.
     */
    public NeighborhoodSettings(DiagramGraph targetGraph) {
        this(targetGraph, targetGraph.getWorkingGraph());
    }

    public NeighborhoodSettings(DiagramGraph targetGraph,
                                app.util.WorkingGraph workingGraph) {
        // The working graph's source must be a DiagramGraph; otherwise the cast throws
        // ClassCastException.
        this(targetGraph, workingGraph, (DiagramGraph) workingGraph.getSource());
    }

    public NeighborhoodSettings(DiagramGraph targetGraph,
                                app.util.WorkingGraph workingGraph,
                                DiagramGraph graph) {
        super(targetGraph, workingGraph, graph);
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        // Negative radii are clamped to 0. A radius r is later passed to NeighborFinder as r + 1.
        this.radius = Math.max(0, radius);
    }

    public byte getNeighborhoodType() {
        return neighborhoodType;
    }

    public void setNeighborhoodType(byte neighborhoodType) {
        // Any value outside the four constants throws IllegalArgumentException and leaves the
        // current type unchanged.
        switch (neighborhoodType) {
            case NEIGHBORHOOD_PREDECESSORS:
            case NEIGHBORHOOD_SUCCESSORS:
            case NEIGHBORHOOD_BOTH:
            case NEIGHBORHOOD_UNDIRECTED:
                this.neighborhoodType = neighborhoodType;
                return;
        }

        throw new IllegalArgumentException("Unsupported neighborhood type: " + neighborhoodType);
    }

    public byte getEdgePolicy() {
        return edgePolicy;
    }

    public void setEdgePolicy(byte edgePolicy) {
        // An unknown policy throws, and the previous policy stays in place.
        switch (edgePolicy) {
            case EDGE_POLICY_NONE:
            case EDGE_POLICY_INDUCED:
            case EDGE_POLICY_CONNECTING:
                this.edgePolicy = edgePolicy;
                return;
        }

        throw new IllegalArgumentException("Unsupported edge policy: " + edgePolicy);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getFocusedFolderPolicy() {
        return focusedFolderPolicy;
    }

    public void setFocusedFolderPolicy(int focusedFolderPolicy) {
        // Only the two folder-policy constants are accepted; any other value throws without
        // changing the field.
        switch (focusedFolderPolicy) {
            case FOCUSED_FOLDER_POLICY_DEFAULT:
            case FOCUSED_FOLDER_POLICY_LOWEST:
                this.focusedFolderPolicy = focusedFolderPolicy;
                return;
        }

        throw new IllegalArgumentException("Unsupported focused folder policy: " + focusedFolderPolicy);
    }

    protected void computeNeighborhood() {
        // An empty start set yields nothing and skips both branches.
        if (nodes.isEmpty()) {
            return;
        }
        DiagramGraph diagramGraph = getGraph();
        TreeIndex treeIndex = diagramGraph.getTreeIndex();
        // Every pass starts its search from this list of the current nodes.
        app.graph.VertexList neighbors = new app.graph.VertexList(nodes.iterator());
        Collection neighborNodes;
        Collection neighborLinks;
        // Without the enabled flag or a TreeIndex on the source graph, the results go into
        // unordered HashSets and are handed to Pruner.prune. The method then returns before
        // ancestor collection or arranging.
        if (!isEnabled() || treeIndex == null) {
            neighborNodes = new HashSet();
            neighborLinks = new HashSet();
            if ((neighborhoodType & NEIGHBORHOOD_PREDECESSORS) == NEIGHBORHOOD_PREDECESSORS) {
                collectNeighbors(NEIGHBORHOOD_PREDECESSORS, diagramGraph, neighbors, neighborNodes, neighborLinks);
            }
            if ((neighborhoodType & NEIGHBORHOOD_SUCCESSORS) == NEIGHBORHOOD_SUCCESSORS) {
                collectNeighbors(NEIGHBORHOOD_SUCCESSORS, diagramGraph, neighbors, neighborNodes, neighborLinks);
            }
            // UNDIRECTED runs a pass with type BOTH. findNeighborhoods and edgesFor treat BOTH as
            // their default case: NeighborFinder.find with false, and all of a vertex's edges.
            if ((neighborhoodType & NEIGHBORHOOD_UNDIRECTED) == NEIGHBORHOOD_UNDIRECTED) {
                collectNeighbors(NEIGHBORHOOD_BOTH, diagramGraph, neighbors, neighborNodes, neighborLinks);
            }

            Pruner.prune(neighborNodes, neighborLinks);

            return;
        }

        DiagramGraph targetGraph = getTargetGraph();
        // A TreeIndex is constructed for the target graph only when the target graph reports none.
        if (targetGraph.getTreeIndex() == null)
            new TreeIndex(targetGraph);

        // LinkedHashSets keep discovery order, so the arranger sees nodes and links in the order
        // the passes found them, with ancestors appended last.
        neighborNodes = new LinkedHashSet();
        neighborLinks = new LinkedHashSet();
        if ((neighborhoodType & NEIGHBORHOOD_PREDECESSORS) == NEIGHBORHOOD_PREDECESSORS) {
            collectNeighbors(NEIGHBORHOOD_PREDECESSORS, diagramGraph, neighbors, neighborNodes, neighborLinks);
        }
        if ((neighborhoodType & NEIGHBORHOOD_SUCCESSORS) == NEIGHBORHOOD_SUCCESSORS) {
            collectNeighbors(NEIGHBORHOOD_SUCCESSORS, diagramGraph, neighbors, neighborNodes, neighborLinks);
        }
        if ((neighborhoodType & NEIGHBORHOOD_UNDIRECTED) == NEIGHBORHOOD_UNDIRECTED) {
            collectNeighbors(NEIGHBORHOOD_BOTH, diagramGraph, neighbors, neighborNodes, neighborLinks);
        }

        // add every ancestor of the collected nodes
        LinkedHashSet parentNodes = new LinkedHashSet();
        // null is seeded so that climbing stops once parentOf yields null, and each walk also
        // stops at the first ancestor already recorded. With v under p1 under p2, the first walk
        // adds p1 and p2, and a later sibling of v stops at p1 at once.
        parentNodes.add(null);
        Iterator i = neighborNodes.iterator();
        while (i.hasNext()) {
            app.graph.Vertex v = (app.graph.Vertex) i.next();
            app.graph.Vertex p = treeIndex.parentOf(v);
            while (true) {
                if (!parentNodes.add(p)) {
                    break;
                }
                p = treeIndex.parentOf(p);
            }
        }
        // The seeded null is removed before the ancestors join the node set.
        parentNodes.remove(null);
        neighborNodes.addAll(parentNodes);

        // The arranger works from diagramGraph into targetGraph, using a LinkCreator bound to
        // these settings.
        Arranger arranger = new Arranger(new LinkCreator(this));
        arranger.apply(diagramGraph,
                app.util.NodeSets.nodesOf(neighborNodes),
                app.util.NodeSets.linksOf(neighborLinks),
                targetGraph);
    }

    protected RouteEngine createLink(app.graph.Vertex source, app.graph.Vertex target) {
        // Delegates entirely to the static LinkCreator.create.
        return LinkCreator.create(source, target);
    }

    private app.graph.VertexList[] findNeighborhoods(byte type,
                                                     DiagramGraph diagramGraph,
                                                     app.graph.VertexList neighbors) {
        // Each direction passes radius + 1 to NeighborFinder, for example 2 for the default radius
        // 1. collectAdjacentLinks treats the returned array as successive layers.
        switch (type) {
            case NEIGHBORHOOD_PREDECESSORS:
                return NeighborFinder.findByMode(
                        diagramGraph,
                        neighbors,
                        NeighborFinder.PREDECESSORS,
                        Metrics.standard(),
                        getRadius() + 1);
            case NEIGHBORHOOD_SUCCESSORS:
                return NeighborFinder.find(
                        diagramGraph,
                        neighbors,
                        true,
                        Metrics.standard(),
                        getRadius() + 1);
        }

        // Any other type, including BOTH from the undirected pass, uses find with false.
        return NeighborFinder.find(
                diagramGraph,
                neighbors,
                false,
                Metrics.standard(),
                getRadius() + 1);
    }

    private void collectNeighbors(byte type,
                                  DiagramGraph diagramGraph,
                                  app.graph.VertexList neighbors,
                                  Collection neighborNodes,
                                  Collection neighborLinks) {
        app.graph.VertexList[] neighborhoods = findNeighborhoods(type, diagramGraph, neighbors);
        // Vertices of every layer go into the shared node collection, which earlier passes may
        // already have filled.
        for (int i = 0; i < neighborhoods.length; ++i) {
            neighborNodes.addAll(neighborhoods[i]);
        }

        // INDUCED checks against the shared collection, so its links can join nodes found by
        // different passes. CONNECTING looks only at this pass's layers, and NONE adds no links.
        switch (getEdgePolicy()) {
            case EDGE_POLICY_INDUCED:
                collectInternalLinks(diagramGraph, neighborNodes, neighborLinks);
                return;
            case EDGE_POLICY_CONNECTING:
                collectAdjacentLinks(neighborhoods, type, neighborLinks);
        }
    }

    private static void collectInternalLinks(DiagramGraph diagramGraph,
                                             Collection neighborNodes,
                                             Collection neighborLinks) {
        // Scans every edge of the graph and keeps each one whose endpoints were both collected.
        // With RouteEngine.debug set, only the first edge is checked.
        app.graph.EdgeIterator iterator = diagramGraph.edgeIterator();
        while (iterator.hasNext()) {
            app.graph.Edge e = iterator.current();

            if (neighborNodes.contains(e.source())
                    && neighborNodes.contains(e.target())) {
                neighborLinks.add(e);
            }

            iterator.advance();
            if (RouteEngine.debug) {
                break;
            }
        }
    }

    private static void collectAdjacentLinks(app.graph.VertexList[] neighborhoods,
                                             byte type,
                                             Collection neighborLinks) {
        // domain holds the previous layer's vertices. It starts empty, so the first layer
        // contributes no edges.
        HashSet domain = new HashSet();

        for (int i = 0; i < neighborhoods.length; ++i) {
            app.graph.VertexCursor cursor = neighborhoods[i].cursor();

            while (cursor.hasNext()) {
                app.graph.Vertex v = cursor.current();

                app.graph.EdgeIterator edgeIterator = edgesFor(v, type);

                // keep the edges that lead back into the previous layer
                while (edgeIterator.hasNext()) {
                    app.graph.Edge edge = edgeIterator.current();
                    // Only edges to the previous layer are kept. With layers {a} and {b, c}, an
                    // edge b-a is added, but b-c is not, and neither is an edge that skips a
                    // layer.
                    boolean add = domain.contains(edge.opposite(v));
                    if (add) {
                        neighborLinks.add(edge);
                    }

                    edgeIterator.advance();
                }
                cursor.advance();
            }

            // The current layer becomes the domain for the next one.
            domain.clear();
            domain.addAll(neighborhoods[i]);
        }
    }

    private static app.graph.EdgeIterator edgesFor(app.graph.Vertex node, byte type) {
        // PREDECESSORS reads a vertex's out-edges and SUCCESSORS its in-edges; any other type uses
        // all edges.
        switch (type) {
            case NEIGHBORHOOD_PREDECESSORS:
                return node.outEdges();
            case NEIGHBORHOOD_SUCCESSORS:
                return node.inEdges();
        }

        return node.allEdges();
    }

    private void applyPolicy(byte type,
                             DiagramGraph diagramGraph,
                             Collection neighborNodes,
                             Collection neighborLinks,
                             Collection neighborLeaves) {
        TreeIndex treeIndex = diagramGraph.getTreeIndex();
        int radius = getRadius();
        // focusOnLowest is true only for FOCUSED_FOLDER_POLICY_LOWEST.
        boolean focusOnLowest = getFocusedFolderPolicy() == FOCUSED_FOLDER_POLICY_LOWEST;
        switch (getEdgePolicy()) {
            case EDGE_POLICY_NONE: {
                // Every policy calls LinkCollectors.collect with the same tree index, nodes, type
                // and folder flag. The calls differ in depth and in the filter built from the link
                // and leaf collections.
                LinkCollectors.collect(
                        treeIndex,
                        neighborNodes,
                        type,
                        radius,
                        focusOnLowest,
                        LinkCollectors.linkFilter(neighborLinks));
                return;
            }
            case EDGE_POLICY_INDUCED: {
                // Depth is radius + 1 only for radii from 1 to Integer.MAX_VALUE - 1, so radius 2
                // gives 3. A radius of 0 stays 0, and MAX_VALUE stays unchanged instead of
                // overflowing to a negative value.
                int depth = 0 < radius && radius < Integer.MAX_VALUE ? radius + 1 : radius;
                LinkCollectors.collect(
                        treeIndex,
                        neighborNodes,
                        type,
                        depth,
                        focusOnLowest,
                        LinkCollectors.depthFilter(neighborLinks, neighborLeaves, depth));
                return;
            }
            case EDGE_POLICY_CONNECTING: {
                LinkCollectors.collect(
                        treeIndex,
                        neighborNodes,
                        type,
                        radius,
                        focusOnLowest,
                        LinkCollectors.pairFilter(neighborLinks, neighborLeaves));
            }
        }
    }
}
