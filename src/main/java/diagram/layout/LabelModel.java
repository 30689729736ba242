package diagram.layout;

import diagram.geom.LabelParameter;
import diagram.geom.Point;
import java.util.List;

/**
 * Places an edge label by an offset from the middle between the first and last point of the edge.
 */
public class LabelModel {
    /**
     * The node boxes and the label index do not change the place.
     */
    public NodeBox computeBox(LabelParameter p, NodeContext edge, NodeBox source, NodeBox target, int index) {
        // Only the first and last points are used, so bends never move the label; an empty list
        // throws.
        List points = edge.getPoints();
        Point a = (Point) points.get(0);
        Point b = (Point) points.get(points.size() - 1);
        // Example: ends (0,0) and (10,4) with dx 1 and dy 0 give the center (6,2).
        double cx = (a.getX() + b.getX()) / 2 + p.getDx();
        double cy = (a.getY() + b.getY()) / 2 + p.getDy();
        // The box is centered there: a 4 by 2 label at center (6,2) gets the box (4,1,4,2).
        return new NodeBox(cx - p.getWidth() / 2, cy - p.getHeight() / 2, p.getWidth(), p.getHeight());
    }
}
