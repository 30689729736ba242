package app.layout.seriesparallel;

import app.geom.Box;
import app.geom.Rect;
import app.graph.Edge;
import app.layout.LayoutGraph;

import java.util.ArrayList;
import java.util.List;

/**
 * The area a part of the layout takes: a union of rectangles. An empty cell lies at 0.
 */
class LayoutCell {
    // x, y, width, height of each rectangle
    private final List rects = new ArrayList();

    LayoutCell() {
    }

    /**
     * Creates the cell of an edge leaf: a column of no width at 0 that the edge runs through.
     */
    LayoutCell(LayoutGraph graph, Edge e) {
        // Graph and edge are not read, so every edge leaf gets the same rectangle of zero size.
        addRect(0, 0, 0, 0);
    }

    void include(Box box) {
        addRect(box.getX(), box.getY(), box.getWidth(), box.getHeight());
    }

    void addBox(Rect r) {
        include(r.getBoundingBox());
    }

    void addRect(double x, double y, double w, double h) {
        rects.add(new double[] {x, y, w, h});
    }

    /**
     * Adds all rectangles of the other cell.
     */
    void add(LayoutCell other) {
        for (int i = 0; i < other.rects.size(); i++) {
            // Copies each rectangle, so a later translate of this cell leaves the other cell as it
            // was.
            rects.add(((double[]) other.rects.get(i)).clone());
        }
    }

    /**
     * Only the positions shift. Sizes stay the same.
     */
    void translate(double dx, double dy) {
        for (int i = 0; i < rects.size(); i++) {
            double[] r = (double[]) rects.get(i);
            r[0] += dx;
            r[1] += dy;
        }
    }

    double getMinY() {
        return extreme(1, false);
    }

    double getMaxY() {
        return extreme(1, true);
    }

    CellBounds getBounds() {
        return new CellBounds(extreme(0, false), extreme(0, true));
    }

    private double extreme(int axis, boolean max) {
        // An empty cell reports 0 for every bound.
        if (rects.isEmpty()) {
            return 0;
        }
        double v = max ? -Double.MAX_VALUE : Double.MAX_VALUE;
        for (int i = 0; i < rects.size(); i++) {
            double[] r = (double[]) rects.get(i);
            // The maximum uses the far side of each rectangle. For example, a rectangle at x 10
            // with width 30 gives 40.
            v = max ? Math.max(v, r[axis] + r[axis + 2]) : Math.min(v, r[axis]);
        }
        return v;
    }
}
