// Stand-in for the host's shared paint state.
package app.table;

import java.awt.Container;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import javax.swing.CellRendererPane;
import javax.swing.JLabel;

/**
 * Scratch values and the label used to paint HTML text, shared by all painters.
 */
public class PaintContext {
    private static final PaintContext INSTANCE = new PaintContext();
    final double[] scratch = new double[2];
    final Container parent = new CellRendererPane();
    final JLabel label = new SafeLabel();
    final Line2D.Double line = new Line2D.Double();
    final Rectangle2D.Double tmpRect = new Rectangle2D.Double();

    public static PaintContext current() {
        return INSTANCE;
    }

    public static PaintContext getInstance() {
        return INSTANCE;
    }
}
