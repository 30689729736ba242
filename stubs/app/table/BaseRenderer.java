// Stand-in for the host's base of label renderers.
package app.table;

import app.geom.Rect;

/**
 * Grows measured rectangles by an offset on each side.
 */
abstract class BaseRenderer {
    /** 0 for none. */
    protected double offset;

    boolean hasOffset() {
        return offset != 0;
    }

    Rect expandRect(LabelModel label, Rect r) {
        return new Rect(r.getX() - offset, r.getY() - offset, r.getWidth() + 2 * offset, r.getHeight() + 2 * offset);
    }
}
