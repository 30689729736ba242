/*
 * Maintains a NodeList of DiagramNodes for a GraphModel. pickNode either creates a node after the
 * list entry matching the hit index or falls back to an existing graph node. createNode builds a
 * node and hands it to linkNodes for placement, and removeNode takes it out again. Each insertion
 * and removal is followed by graph.fireChanged, and onMoved ignores moves.
 */
package app.table;

public class DefaultBendHandler implements BendHandler {

    /**
     * Always reports order 0, whatever graph is passed.
     */
    public int getOrder(GraphModel graph) {
        return 0;
    }

    public DiagramNode createNode(GraphModel graph,
                                  NodeList nodeList,
                                  double x,
                                  double y,
                                  DiagramNode sourceNode,
                                  int direction) {
        DiagramNode node = new DiagramNode(graph, x, y);
        linkNodes(graph, nodeList, node, sourceNode, direction);
        return node;
    }

    public void linkNodes(GraphModel graph,
                          NodeList nodeList,
                          DiagramNode node,
                          DiagramNode sourceNode,
                          int direction) {
        // Direction 0 places the node before a reference entry, and any other value places it
        // after one. When the list is non-empty and the source is its first (or last) entry, the
        // reference is peekNext (or penultimate) instead of neighborOf(sourceNode).
        if (direction == 0) {
            if (nodeList.size() > 0 && sourceNode == nodeList.first()) {
                nodeList.insertBefore(node, nodeList.peekNext());
            } else {
                nodeList.insertBefore(node, nodeList.neighborOf(sourceNode));
            }
        } else {
            if (nodeList.size() > 0 && sourceNode == nodeList.last()) {
                nodeList.insertAfter(node, nodeList.penultimate());
            } else {
                nodeList.insertAfter(node, nodeList.neighborOf(sourceNode));
            }
        }
        // Runs after either branch, so every insertion is followed by exactly one fireChanged
        // call.
        graph.fireChanged();
    }

    public DiagramNode pickNode(GraphModel graph,
                                NodeList nodeList,
                                double x,
                                double y) {
        int vertexIndex = graph.indexAt(x, y);
        // indexAt is treated as 1-based: a hit of 3 on a five-entry list picks get(2) as the
        // source and inserts after it with direction 1. A result of 0, a negative value or one
        // past size falls through to nodeAt.
        if (vertexIndex > 0 && vertexIndex <= nodeList.size()) {
            DiagramNode sourceNode = (DiagramNode) nodeList.get(vertexIndex - 1);
            return createNode(graph, nodeList, x, y, sourceNode, 1);
        }
        return graph.nodeAt(x, y);
    }

    public void onMoved(GraphModel graph,
                        NodeList nodeList,
                        DiagramNode node,
                        double newX,
                        double newY) {
    }

    public DiagramNode removeNode(GraphModel graph,
                                  NodeList nodeList,
                                  DiagramNode node) {
        // The node passed in is returned as is, after the change call.
        nodeList.remove(node);
        graph.fireChanged();
        return node;
    }
}
