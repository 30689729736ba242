package diagram.layout;

import diagram.geom.Rectangle;
import edge.routing.Bounded;

/**
 * The box of a node, or of a label, in a layout.
 */
public class NodeBox extends Rectangle implements Bounded {
    public NodeBox(double x, double y, double width, double height) {
        super(x, y, width, height);
    }

    public Rectangle getBox() {
        // This returns the box itself, so changes made through getBox change this node box.
        return this;
    }
}
