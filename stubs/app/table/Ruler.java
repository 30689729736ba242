// Stand-in for the host view's ruler.
package app.table;

import java.awt.Graphics2D;

/**
 * Draws position labels.
 */
public class Ruler {
    /**
     * Draws the x position as text beside the point.
     */
    public static void drawLabel(Graphics2D g, double x, double y) {
        g.drawString(Integer.toString((int) x), (float) x + 2, (float) y - 2);
    }
}
