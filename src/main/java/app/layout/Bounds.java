package app.layout;

import app.geom.Box;

/**
 * The rectangle of a node, given by its upper left corner and its size.
 */
public class Bounds extends Box {
    /**
     * x and y give the upper left corner, not the center.
     */
    public Bounds(double x, double y, double width, double height) {
        super(x, y, width, height);
    }
}
