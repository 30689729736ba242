/*
 * Declares operations that an implementation runs against a graph model and a node list: creating,
 * linking, picking, moving and removing diagram nodes, located by x and y and related to a source
 * node by a direction.
 */
package app.table;

/**
 * Bend editing part of an edge-visual configuration.
 */
public interface BendHandler {
    int getOrder(GraphModel graph);

    DiagramNode createNode(GraphModel graph, NodeList nodeList, double x, double y, DiagramNode sourceNode, int direction);

    void linkNodes(GraphModel graph, NodeList nodeList, DiagramNode node, DiagramNode sourceNode, int direction);

    DiagramNode pickNode(GraphModel graph, NodeList nodeList, double x, double y);

    void onMoved(GraphModel graph, NodeList nodeList, DiagramNode node, double newX, double newY);

    DiagramNode removeNode(GraphModel graph, NodeList nodeList, DiagramNode node);
}
