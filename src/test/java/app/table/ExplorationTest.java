/*
 * Tests two traversals that start at s. EdgeCollector gathers edges depth first and skips excluded
 * ones, and RouteSearch lists each vertex once, even when a cycle leads back to the start.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import a.graph.Edge;
import a.graph.Node;
import a.graph.Vertex;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class ExplorationTest {
    Node g = new Node();
    Vertex s = g.createVertex();
    Vertex a = g.createVertex();
    Vertex b = g.createVertex();
    Vertex c = g.createVertex();
    Vertex d = g.createVertex();
    Edge sa = g.createEdge(s, a);
    Edge sb = g.createEdge(s, b);
    Edge ac = g.createEdge(a, c);
    Edge sd = g.createEdge(s, d);

    @Test
    public void collectsNonExcludedEdgesDepthFirst() {
        sd.setExcluded(true);
        EdgeCollector collector = new EdgeCollector();
        // sa is followed down to ac before its sibling sb; the excluded sd is never taken, so d
        // stays unvisited.
        assertEquals(Arrays.asList(new Object[] {sa, ac, sb}), collector.collect(s));
        assertTrue(collector.visited.get(c.index()));
        assertFalse(collector.visited.get(d.index()));
    }

    /** c is reached through a and through b; the edge c > s closes a cycle. */
    @Test(timeout = 2000)
    public void searchTakesEachVertexOnceAndEndsOnACycle() {
        g.createEdge(b, c);
        List order = Arrays.asList(new Object[] {s, a, c, b, d});
        // c follows right after a, and it is not listed again although b also leads to it.
        assertEquals(order, new RouteSearch(g).search(s));
        g.createEdge(c, s);
        RouteSearch search = new RouteSearch(g);
        assertEquals(order, search.search(s));
        // The timeout fails the test if the cycle makes the search loop, and the search's stack
        // must be empty when it ends.
        assertTrue(search.stack.isEmpty());
    }
}
