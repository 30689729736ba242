/*
 * Tests a copier that creates a state graph and copies vertices and edges into it, giving each
 * copy a new visual or route engine with the same values as the original. A vertex from a plain
 * graph is still copied into the state graph, but without a visual.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import a.graph.Edge;
import a.graph.Vertex;
import org.junit.Test;

public class StateCopierTest {
    @Test
    public void copiesVisualsOfStateGraphAndFallsBackOtherwise() {
        StateGraph g = new StateGraph();
        NodeVisual visual = new NodeVisual();
        visual.setLayer(3);
        Vertex v = g.createVertex(visual);
        Vertex w = g.createVertex(new NodeVisual());
        Edge e = g.createEdge(v, w, new RouteEngine(1, 2, 3, 4));
        StateCopier copier = new StateCopier();
        StateGraph copy = (StateGraph) copier.createState();

        Vertex v2 = copier.copyNodeState(copy, v);
        Vertex w2 = copier.copyNodeState(copy, w);
        assertSame(copy, v2.getOwner());
        // The visual is a new object that keeps the layer 3 of the original.
        assertNotSame(visual, copy.getNodeVisual(v2));
        assertEquals(3, copy.getNodeVisual(v2).getLayer());
        Edge e2 = copier.copyEdgeState(copy, v2, w2, e);
        assertNotSame(g.getRouteEngine(e), copy.getRouteEngine(e2));
        // The route engine is duplicated too, and the fourth constructor value, 4, comes back as
        // the copy's height.
        assertEquals(4, copy.getRouteEngine(e2).getHeight(), 0);

        // This vertex belongs to a plain Node rather than a StateGraph, so there is no visual to
        // copy and the copy gets null.
        Vertex plain = new a.graph.Node().createVertex();
        Vertex plain2 = copier.copyNodeState(copy, plain);
        assertSame(copy, plain2.getOwner());
        assertNull(copy.getNodeVisual(plain2));
    }
}
