// Stand-in for the host's mouse adapter that hands mouse events on to a drag listener.
package app.table;

import java.awt.event.MouseEvent;
import javax.swing.event.MouseInputAdapter;

/**
 * Hands presses, drags, releases and entries on to its listener.
 */
class DragAdapterBase extends MouseInputAdapter {
    private final DragListener listener;

    DragAdapterBase(DragListener listener) {
        this.listener = listener;
    }

    public void mousePressed(MouseEvent e) {
        listener.mousePressed(e);
    }

    public void mouseDragged(MouseEvent e) {
        listener.mouseDragged(e);
    }

    public void mouseReleased(MouseEvent e) {
        listener.mouseReleased(e);
    }

    public void mouseEntered(MouseEvent e) {
        listener.mouseEntered(e);
    }
}
