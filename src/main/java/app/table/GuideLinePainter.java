/*
 * Draws a vertical guide line at the owner's anchor x, extended 60 units beyond the span between
 * the anchor y and the stored mouse y, plus a ruler label at the anchor.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

class GuideLinePainter implements Drawable {

    private final ListOwner owner;
    private final app.geom.Coordinates newMouseCoordinates;

    GuideLinePainter(ListOwner owner, app.geom.Coordinates newMouseCoordinates) {
        this.owner = owner;
        this.newMouseCoordinates = newMouseCoordinates;
    }

    public void paint(Graphics2D g2d) {
        double y1 = Math.min(owner.getAnchor().y, newMouseCoordinates.y);
        double y2 = Math.max(owner.getAnchor().y, newMouseCoordinates.y);
        g2d.draw(new Line2D.Double(owner.getAnchor().x, y1 - 60, owner.getAnchor().x, y2 + 60));
        Ruler.drawLabel(g2d, owner.getAnchor().x, owner.getAnchor().y);
    }

    public Rectangle getBounds() {
        double y1 = Math.min(owner.getAnchor().y, newMouseCoordinates.y);
        double y2 = Math.max(owner.getAnchor().y, newMouseCoordinates.y);
        // The box is 20 wide, centred on the anchor x, and adds 10 beyond the line's 60-unit
        // overhang. Anchor y 100 and mouse y 40 give a line from -20 to 160 and bounds from y -30
        // with height 200.
        return new Rectangle((int) (owner.getAnchor().x - 10), (int) (y1 - 60 - 10), 20, (int) (y2 - y1 + 140));
    }
}
