// Stand-in for the host's edge bend.
package app.table;

/**
 * Stands in for the host's bend of an edge visual: a point.
 */
public class DiagramNode {
    final double x;
    final double y;

    public DiagramNode(GraphModel owner, double x, double y) {
        this.x = x;
        this.y = y;
    }
}
