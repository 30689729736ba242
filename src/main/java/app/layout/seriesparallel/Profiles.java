package app.layout.seriesparallel;

import app.geom.Profile;
import app.geom.Rect;

/**
 * Profiles of label boxes over their x range.
 */
class Profiles {
    private Profiles() {
    }

    /**
     * Returns the line at the larger y of the box.
     */
    static Profile top(Rect r) {
        // The box's upper edge, at y + height: x 10, width 20, y 5, height 8 gives a line from 10
        // to 30 at y 13.
        return new Profile(r.getX(), r.getX() + r.getWidth(), r.getY() + r.getHeight());
    }

    /**
     * Returns the line at the smaller y of the box.
     */
    static Profile bottom(Rect r) {
        // The same x range as top, at the box's own y.
        return new Profile(r.getX(), r.getX() + r.getWidth(), r.getY());
    }
}
