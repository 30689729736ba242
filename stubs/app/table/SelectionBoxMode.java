// Stand-in for the host view's mode that lets the user drag a box.
package app.table;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

/**
 * On release, hands the dragged box in world coordinates to {@link #adjustBox} and then to
 * {@link #selectionBoxAction}.
 */
public abstract class SelectionBoxMode extends ViewMode {
    private double startX;
    private double startY;

    public void mousePressed(MouseEvent e) {
        startX = view.toWorldX(e.getX());
        startY = view.toWorldY(e.getY());
    }

    public void mouseReleased(MouseEvent e) {
        Rectangle2D.Double box = new Rectangle2D.Double();
        box.setFrameFromDiagonal(startX, startY, view.toWorldX(e.getX()), view.toWorldY(e.getY()));
        adjustBox(box, true);
        selectionBoxAction(box.getBounds(), e.isShiftDown());
    }

    protected void adjustBox(Rectangle2D.Double box, boolean coordinatesInWorld) {
    }

    protected abstract void selectionBoxAction(Rectangle box, boolean shift);
}
