package diagram.layout;

import diagram.geom.PointCursor;
import java.util.ArrayList;
import java.util.List;

/**
 * The layout of an edge between its two nodes: its points from the source end to the target end.
 */
public class NodeContext {
    private List points = new ArrayList();

    public List getPoints() {
        // This is the stored copy, and it is live: changes made through it change the layout.
        return points;
    }

    public void setPoints(List points) {
        // The list is copied, so later changes to the caller's list do not reach the layout.
        this.points = new ArrayList(points);
    }

    public PointCursor points() {
        return new PointCursor(points);
    }
}
