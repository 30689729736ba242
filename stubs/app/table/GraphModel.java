// Stand-in for the host's configurable edge visual.
package app.table;

import java.awt.geom.Line2D;

/**
 * Stands in for the host's configurable edge visual: a path from a source point through its bends
 * to a target point, and the edge-visual configuration it uses. Each change is counted.
 */
public class GraphModel {
    private static final double TOLERANCE = 3;

    final NodeList bends = new NodeList();
    private final double[] ends;
    private RouteConfig settings;
    int changes;

    public GraphModel(double sourceX, double sourceY, double targetX, double targetY) {
        ends = new double[] {sourceX, sourceY, targetX, targetY};
    }

    static RouteConfig getSettings(GraphModel model) {
        return model.settings;
    }

    static void setSettings(GraphModel model, RouteConfig settings) {
        model.settings = settings;
    }

    /**
     * Lays out the path again, which changes the visual.
     */
    public void update() {
        fireChanged();
    }

    public void fireChanged() {
        changes++;
    }

    /**
     * Returns the index of the path segment at the point: 0 from the source to the first bend,
     * i from bend i-1 on. Returns -1 when no segment is near or the point is at a bend.
     */
    public int indexAt(double x, double y) {
        if (nodeAt(x, y) != null) {
            return -1;
        }
        double px = ends[0];
        double py = ends[1];
        for (int i = 0; i <= bends.size(); i++) {
            double qx = i < bends.size() ? ((DiagramNode) bends.get(i)).x : ends[2];
            double qy = i < bends.size() ? ((DiagramNode) bends.get(i)).y : ends[3];
            if (Line2D.ptSegDist(px, py, qx, qy, x, y) <= TOLERANCE) {
                return i;
            }
            px = qx;
            py = qy;
        }
        return -1;
    }

    /**
     * Returns the bend at the point, or null.
     */
    public DiagramNode nodeAt(double x, double y) {
        for (int i = 0; i < bends.size(); i++) {
            DiagramNode n = (DiagramNode) bends.get(i);
            if (Math.abs(n.x - x) <= TOLERANCE && Math.abs(n.y - y) <= TOLERANCE) {
                return n;
            }
        }
        return null;
    }
}
