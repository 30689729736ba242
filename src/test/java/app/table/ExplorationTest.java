package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import a.graph.Edge;
import a.graph.EdgeIterator;
import a.graph.Node;
import a.graph.Vertex;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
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
        assertEquals(Arrays.asList(new Object[] {sa, ac, sb}), collector.collect(s));
        assertTrue(collector.visited.get(c.index()));
        assertFalse(collector.visited.get(d.index()));
    }

    @Test
    public void searchVisitsEveryReachableVertex() {
        RouteSearch search = new RouteSearch(new SearchModel() {
            public Iterator successors(Vertex v) {
                ArrayList targets = new ArrayList();
                for (EdgeIterator i = v.getEdges(); i.isValid(); i.next()) {
                    targets.add(i.current().target());
                }
                return targets.iterator();
            }

            public boolean isExpandable(Vertex v) {
                return true;
            }
        });
        assertEquals(Arrays.asList(new Object[] {s, a, c, b, d}), search.search(s));
        assertTrue(search.stack.isEmpty());
    }
}
