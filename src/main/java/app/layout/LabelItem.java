package app.layout;

import app.geom.Box;
import app.geom.Rect;

/**
 * A label with its box and preferred placement. A layouter stores its location relative to the
 * upper left corner of the node it is placed at.
 */
public class LabelItem {
    private final Box box;
    private final NodeInfo info;

    public LabelItem(double width, double height, NodeInfo info) {
        // A new label starts at 0, 0 until a layouter places it.
        this.box = new Box(0, 0, width, height);
        this.info = info;
    }

    /**
     * Returns the box of this label; it follows later moves of the label.
     */
    public Rect getBox() {
        return new Rect(box);
    }

    public NodeInfo getInfo() {
        return info;
    }

    public double getX() {
        return box.x;
    }

    public double getY() {
        return box.y;
    }

    public double getWidth() {
        return box.width;
    }

    public double getHeight() {
        return box.height;
    }

    public void setLocation(double x, double y) {
        box.x = x;
        box.y = y;
    }

    /**
     * Only the size changes and the location stays, so the label grows to the right and downward.
     */
    public void setSize(double width, double height) {
        box.width = width;
        box.height = height;
    }
}
