package app.layout.seriesparallel;

import app.graph.Edge;
import app.graph.Vertex;
import app.util.DoubleComparer;

import java.util.Comparator;
import java.util.Map;

/**
 * This class defines an edge comparator for edges incident
 * to the same node.
 */
class NodeOrderComparator implements Comparator {
    private final NodeRouter nodeMapper;
    private final Map orderMap;

    /**
     * Creates a new node order comparator.
     */
    public NodeOrderComparator(NodeRouter aMapper, Map aMap) {
        nodeMapper = aMapper;
        orderMap = aMap;
    }

    public int compare(Object o1, Object o2) {
        Edge e1 = nodeMapper.map((Edge) o1);
        Edge e2 = nodeMapper.map((Edge) o2);

        Vertex anchor1 = e1.getSource();
        Vertex anchor2 = e2.getSource();

        // Edges from different sources are ordered by source index. Edges from the same source use
        // that source's comparator, so orderMap needs an entry for every shared source or compare
        // throws a NullPointerException.
        if (anchor1 != anchor2) {
            // edges are incident to different base ports
            // so compare them in relation to their port ids
            return DoubleComparer.compare(anchor1.index(),
                    anchor2.index());
        } else {
            // compare using the port comparator associated with
            // this node
            Comparator comparator = (Comparator) orderMap.get(anchor1);

            return comparator.compare(e1, e2);
        }
    }
}
