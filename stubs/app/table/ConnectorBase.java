// Stand-in for the host view's mode that drags the selected bend handles.
package app.table;

import java.awt.event.MouseEvent;

/**
 * Moves the selected handles along with the mouse, then calls {@link #startDrag} on every drag step
 * and {@link #finishDrag} on release. The release is then handed on to the parent listener.
 */
public class ConnectorBase extends ViewMode {
    private final DragListener parent;
    private double startX;
    private double startY;
    private double lastX;
    private double lastY;

    public ConnectorBase() {
        this(null);
    }

    public ConnectorBase(DragListener parent) {
        this.parent = parent;
    }

    public Diagram getDiagram() {
        return view.getDiagram();
    }

    public void mousePressed(MouseEvent e) {
        startX = lastX = view.toWorldX(e.getX());
        startY = lastY = view.toWorldY(e.getY());
    }

    public void mouseDragged(MouseEvent e) {
        moveHandles(view.toWorldX(e.getX()), view.toWorldY(e.getY()));
        startDrag(startX, startY, view.toWorldX(e.getX()), view.toWorldY(e.getY()));
    }

    public void mouseReleased(MouseEvent e) {
        moveHandles(view.toWorldX(e.getX()), view.toWorldY(e.getY()));
        finishDrag(startX, startY, view.toWorldX(e.getX()), view.toWorldY(e.getY()));
        if (parent != null) {
            parent.mouseReleased(e);
        }
    }

    protected void startDrag(double startX, double startY, double x, double y) {
    }

    protected void finishDrag(double startX, double startY, double x, double y) {
    }

    private void moveHandles(double x, double y) {
        for (HandleQueue q = getDiagram().getSelectedHandles(); q.hasCurrent(); q.next()) {
            Handle h = q.current();
            h.setLocation(h.getX() + x - lastX, h.getY() + y - lastY);
        }
        lastX = x;
        lastY = y;
    }
}
