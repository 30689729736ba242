/*
 * Painter whose paintEmpty ignores its arguments and draws nothing.
 */
package app.table;

import java.awt.Graphics2D;

class NoOpPainter implements Painter {

    public void paintEmpty(RouteEngine source, Graphics2D g2d) {
    }
}
