/*
 * Tests a route strategy that copies a filtered vertex selection from a state graph into two
 * nested graphs and later carries a detached edge back. The source is the chain v0 to v1 to v2,
 * and the filter rejects v2. Each target therefore receives two vertices and only the edge v0 to
 * v1.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import a.graph.Edge;
import a.graph.EdgeList;
import a.graph.Vertex;
import a.graph.VertexList;
import org.junit.Test;

public class NestedCopyTest {
    @Test
    public void copiesFilteredSelectionIntoNestedGraphsAndReinsertsDetachedEdges() {
        StateGraph source = new StateGraph();
        VertexList selection = new VertexList();
        for (int i = 0; i < 3; i++) {
            selection.add(source.createVertex(new NodeVisual()));
        }
        Edge ab = source.createEdge((Vertex) selection.get(0), (Vertex) selection.get(1), new RouteEngine(0, 0, 1, 1));
        source.createEdge((Vertex) selection.get(1), (Vertex) selection.get(2), new RouteEngine(0, 0, 1, 1));
        final Object rejected = selection.get(2);
        // The node map rejects the third vertex, so the edge from the second to the third vertex
        // is left out of every copy along with it.
        RouteStrategy strategy = new RouteStrategy(new StateCopier(), new NodeMap() {
            public boolean accepts(Vertex v) {
                return v != rejected;
            }
        });
        StateGraph child = new StateGraph();
        StateGraph grandChild = new StateGraph();

        // One traversal state is returned per target graph. The first state's selection holds the
        // two accepted vertices, and the second state lists the grand child's copied edges.
        TraversalState[] states = strategy.copy(source, selection, new a.graph.Node[] {child, grandChild});
        assertEquals(2, child.vertices().size());
        assertEquals(1, child.edges().size());
        assertEquals(2, grandChild.vertices().size());
        assertEquals(1, grandChild.edges().size());
        // Copied vertices carry a node visual made through the StateCopier.
        assertNotNull(grandChild.getNodeVisual((Vertex) grandChild.vertices().get(0)));
        assertEquals(2, ((EdgeStateBase) states[0]).selection.size());
        assertSame(grandChild.edges().get(0), ((ChildStateBase) states[1]).edges.get(0));

        // The copy of ab runs from the child's first vertex, so the vertex order in the copy
        // follows the selection.
        Edge copy = (Edge) child.edges().get(0);
        assertSame(child.vertices().get(0), copy.source());
        // After the copy is removed from child, carry with the source edge ab reinserts that same
        // edge object rather than a new copy, as the assertSame below checks.
        child.removeEdge(copy);
        EdgeList edges = new EdgeList();
        edges.add(ab);
        strategy.carry(source, edges, child);
        assertEquals(1, child.edges().size());
        assertSame(copy, child.edges().get(0));
    }
}
