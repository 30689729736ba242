package diagram.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * The bend points of a path, in order.
 */
public class PolyPath {
    private final List points = new ArrayList();

    /**
     * Appends the given points.
     */
    public void add(List more) {
        // Points are appended after the existing ones, in the given order; duplicates are kept.
        points.addAll(more);
    }

    public List getPoints() {
        // This is the live list, so changes by the caller show up here.
        return points;
    }
}
