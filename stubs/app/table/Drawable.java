// Stand-in for the host view's drawable.
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Something a view paints.
 */
public interface Drawable {
    void paint(Graphics2D g);

    Rectangle getBounds();
}
