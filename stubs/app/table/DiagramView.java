// Stand-in for the host's diagram view: a Swing component with zoom, center, cursor and modes.
package app.table;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import javax.swing.JComponent;

/**
 * Shows world point {@link #getCenter()} in its middle, scaled by {@link #getZoom()}, and paints
 * the drawables of the {@link Highlighter}.
 */
public class DiagramView extends JComponent {
    private double zoom = 1;
    private final Point2D.Double center = new Point2D.Double();
    private final Diagram diagram = new Diagram();

    public Diagram getDiagram() {
        return diagram;
    }

    public void addMode(ViewMode mode) {
        mode.view = this;
        addMouseListener(mode);
        addMouseMotionListener(mode);
        mode.setActive(true);
    }

    public void removeMode(ViewMode mode) {
        removeMouseListener(mode);
        removeMouseMotionListener(mode);
        mode.setActive(false);
    }

    public Cursor getViewCursor() {
        return getCursor();
    }

    public void setViewCursor(Cursor cursor) {
        setCursor(cursor);
    }

    public double getZoom() {
        return zoom;
    }

    public void setZoom(double zoom) {
        this.zoom = zoom;
    }

    public Point2D getCenter() {
        return new Point2D.Double(center.x, center.y);
    }

    public void setCenter(double x, double y) {
        center.setLocation(x, y);
    }

    public double toWorldX(int x) {
        return center.x + (x - getWidth() / 2.0) / zoom;
    }

    public double toWorldY(int y) {
        return center.y + (y - getHeight() / 2.0) / zoom;
    }

    /**
     * Zooms so that the area just fits and centers it.
     */
    public void zoomToArea(double x, double y, double w, double h) {
        zoom = Math.min(getWidth() / w, getHeight() / h);
        setCenter(x + w / 2, y + h / 2);
    }

    /**
     * Sets zoom and center; the stand-in applies them at once, animated or not.
     */
    public void focusView(double zoom, Point2D center, boolean animated) {
        this.zoom = zoom;
        setCenter(center.getX(), center.getY());
    }

    public void updateView() {
        repaint();
    }

    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.translate(getWidth() / 2.0, getHeight() / 2.0);
        g2.scale(zoom, zoom);
        g2.translate(-center.x, -center.y);
        for (int i = 0; i < Highlighter.shown.size(); i++) {
            ((Drawable) Highlighter.shown.get(i)).paint(g2);
        }
        g2.dispose();
    }
}
