// Stand-in for the host view's drawable with an overlay.
package app.table;

import java.awt.Graphics2D;

/**
 * A drawable that paints an overlay after everything else.
 */
public interface RenderSource extends Drawable {
    void paintOverlay(Graphics2D g);
}
