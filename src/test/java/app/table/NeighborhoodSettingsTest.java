/*
 * Tests neighborhood settings that mirror a neighborhood of chosen model nodes into a view graph,
 * limited by a radius and by direction. The fixture holds nodes g, a, b and c in the model, adds
 * the chain a to b to c in settings(), and gives a and b the tree parent g. The view is a
 * DiagramGraph built over the model, and shown is its working graph, which maps each model node to
 * its view node or to null. The tests check the choice of successors or predecessors, the
 * inclusion of ancestors, reuse of view nodes across changes, clamping of a negative radius and
 * rejection of an unknown type.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import app.graph.Edge;
import app.graph.Node;
import app.table.hierarchy.TreeIndex;
import app.util.WorkingGraph;
import org.junit.Test;

public class NeighborhoodSettingsTest {
    DiagramGraph model = new DiagramGraph();
    Node g = model.createNode();
    Node a = model.createNode();
    Node b = model.createNode();
    Node c = model.createNode();
    DiagramGraph view = new DiagramGraph(model);
    WorkingGraph shown = view.getWorkingGraph();

    NeighborhoodSettings settings() {
        return settings(new NeighborhoodSettings(view));
    }

    /**
     * Builds the edges and tree parents on the model, then enables the settings that were passed
     * in, so each test gets the same graph whichever constructor it used.
     */
    NeighborhoodSettings settings(NeighborhoodSettings ns) {
        model.createEdge(a, b);
        model.createEdge(b, c);
        TreeIndex index = new TreeIndex(model);
        index.setParent(a, g);
        index.setParent(b, g);
        ns.setEnabled(true);
        return ns;
    }

    @Test
    public void showsSuccessorsWithAncestorsThenPredecessors() {
        NeighborhoodSettings ns = settings();
        ns.setRadius(1);
        ns.setNeighborhoodType(NeighborhoodSettings.NEIGHBORHOOD_SUCCESSORS);
        ns.addNode(a);
        // With radius 1 and successors, a reaches only b. g is added as a's parent, which gives
        // three nodes, while c, two steps from a, stays out.
        assertEquals(3, view.nodeCount());
        assertNull(shown.viewOf(c));
        // The view's tree index repeats the model link from a to its parent g.
        assertSame(shown.viewOf(g), view.getTreeIndex().parentOf((Node) shown.viewOf(a)));
        assertEquals(1, view.edgeCount());
        Edge link = view.getEdge(0);
        assertSame(shown.viewOf(a), link.source());
        assertSame(shown.viewOf(b), link.target());
        // The mirrored edge a to b gets a route engine in the view.
        assertNotNull(view.getRouteEngine(link));

        // Kept so the test can check that b's view node is reused, not recreated, when the start
        // node and direction change.
        Object viewOfB = shown.viewOf(b);
        ns.setNeighborhoodType(NeighborhoodSettings.NEIGHBORHOOD_PREDECESSORS);
        ns.removeNode(a);
        // The predecessors of c within radius 1 are just b, and g comes in as b's parent, so the
        // count is three again with a gone.
        ns.addNode(c);
        assertEquals(3, view.nodeCount());
        assertNull(shown.viewOf(a));
        assertSame(viewOfB, shown.viewOf(b));
        assertNotNull(shown.viewOf(c));
        assertEquals(1, view.edgeCount());
        // Only b to c is shown, with c's view node as its target.
        assertSame(shown.viewOf(c), view.getEdge(0).target());
    }

    @Test
    public void arrangesThroughTheGivenWorkingGraph() {
        // The given working graph, not the target's own, supplies the mapping from model nodes to
        // the nodes created in target.
        WorkingGraph given = new WorkingGraph(model);
        DiagramGraph target = new DiagramGraph();
        settings(new NeighborhoodSettings(target, given, model)).addNode(a);
        assertEquals(3, target.nodeCount());
        // The edge target in target is the node that the given working graph maps b to.
        assertSame(target.getEdge(0).target(), given.viewOf(b));
    }

    @Test
    public void negativeRadiusShowsOnlyTheStart() {
        NeighborhoodSettings ns = settings();
        // A negative radius is stored as 0, so only the start node c is shown. c has no parent in
        // the tree index, which is why nothing else is added.
        ns.setRadius(-2);
        assertEquals(0, ns.getRadius());
        ns.addNode(c);
        assertEquals(1, view.nodeCount());
        assertNotNull(shown.viewOf(c));
    }

    @Test
    public void rejectsUnknownType() {
        NeighborhoodSettings ns = settings();
        try {
            // 5 is not one of the type constants. The message echoes the value, and the type stays
            // at NEIGHBORHOOD_BOTH, which the settings hold after construction.
            ns.setNeighborhoodType((byte) 5);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("Unsupported neighborhood type: 5", expected.getMessage());
        }
        assertEquals(NeighborhoodSettings.NEIGHBORHOOD_BOTH, ns.getNeighborhoodType());
    }
}
