// Stand-in for the host's label painter interface.
package app.table;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * Paints and hit-tests labels.
 */
interface Renderer {
    void paint(LabelModel label, Graphics2D g, double x, double y, double width, double height);

    boolean contains(LabelModel label, double x, double y);

    void expandBounds(LabelModel label, Rectangle2D bounds);
}
