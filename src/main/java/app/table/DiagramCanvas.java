/*
 * Renders a DiagramGraph edge by edge. The constructor installs a LineRouter and a DefaultStyle,
 * and paint and paintOverlay draw the item each edge maps to. getBounds reports the view bounds,
 * and nodeAt looks up a vertex at a point.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Point2D;

final class DiagramCanvas extends DiagramGraph implements RenderSource {

    DiagramCanvas() {
        setRouter(new LineRouter());
        setStyle(new DefaultStyle());
    }

    public void paint(Graphics2D g2d) {
        app.graph.EdgeIterator edgeIterator = edgeIterator();
        while (edgeIterator.hasNext()) {
            itemFor(edgeIterator.current()).paint(g2d);

            edgeIterator.advance();
            // With RouteEngine.debug set, only the first edge is drawn; paintOverlay stops the
            // same way.
            if (RouteEngine.debug) {
                break;
            }
        }
    }

    public void paintOverlay(Graphics2D g2d) {
        app.graph.EdgeIterator edgeIterator = edgeIterator();
        while (edgeIterator.hasNext()) {
            itemFor(edgeIterator.current()).paintOverlay(g2d);

            edgeIterator.advance();
            if (RouteEngine.debug) {
                break;
            }
        }
    }

    public Rectangle getBounds() {
        return getViewBounds();
    }

    app.graph.Vertex nodeAt(Point2D point) {
        return vertexAt(point.getX(), point.getY());
    }
}
