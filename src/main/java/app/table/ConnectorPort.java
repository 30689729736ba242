/*
 * Stores a connector endpoint as an offset from the center of a RouteEngine, so its absolute
 * position is the engine's center plus that offset and moves with the node. A port is tied to a
 * Route through setOwner, and the owner decides three things: whether the small square handle is
 * painted, whether the port can count as near a point, and which engine a port is resolved
 * against. Offset setters invalidate the owner. writePort and readPort persist the offsets as a
 * version byte followed by two floats.
 */
package app.table;

import app.geom.Point;
import app.io.InvalidFormatException;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ConnectorPort {
    /**
     * Offsets relative to the engine center, not absolute coordinates; getAbsoluteX and
     * getAbsoluteY add them to the center on each call.
     */
    protected double offsetX;
    protected double offsetY;
    /**
     * Null until setOwner is called; notifyChanged tolerates null, but isNear and getPosition
     * dereference it and need an owner.
     */
    protected Route owner;
    private static final long serialVersionUID;

    public ConnectorPort() {
        this(0, 0);
    }

    public ConnectorPort(double startX, double startY) {
        this.offsetX = startX;
        this.offsetY = startY;
    }

    /**
     * Copies only the offsets; the new port has no owner until setOwner is called.
     */
    public ConnectorPort(ConnectorPort port) {
        this(port.offsetX, port.offsetY);
    }

    /**
     * Like the copy constructor, the result carries the offsets but no owner.
     */
    public ConnectorPort copy() {
        return new ConnectorPort(this.offsetX, this.offsetY);
    }

    /**
     * Swaps the offsets and negates the new Y, a quarter turn: (3, 4) becomes (4, -3); the result
     * has no owner.
     */
    public ConnectorPort withNegatedY() {
        return new ConnectorPort(this.getOffsetY(), -this.getOffsetX());
    }

    void setOwner(Route owner) {
        this.owner = owner;
    }

    public Route getOwner() {
        return this.owner;
    }

    /**
     * The answer comes wholly from the engine; this port's offset plays no part, and rel is passed
     * through unchanged.
     */
    public boolean hitTest(RouteEngine engine, double x, double y, double tolerance, double tolerance2, Point2D rel) {
        return engine.findIntersection(x, y, tolerance, tolerance2, rel);
    }

    public void paintHandle(Graphics2D graphics, RouteEngine engine) {
        if (Route.shouldPaintPorts(this.owner, graphics)) {
            // Shared scratch rectangle from the paint context; every field is overwritten here
            // before use, so it must not be held past this call.
            Rectangle2D.Double rect = PaintContext.getInstance().tmpRect;
            rect.height = 6;
            rect.width = 6;
            // Subtracting half the 6-unit size centers the black square on the port's absolute
            // position.
            rect.x = this.getAbsoluteX(engine) - 3;
            rect.y = this.getAbsoluteY(engine) - 3;
            graphics.setColor(Color.black);
            graphics.fill(rect);
        }

    }

    /**
     * Lets the owning route recompute its geometry; a port with no owner changes silently.
     */
    protected void notifyChanged() {
        if (this.owner != null) {
            this.owner.invalidate();
        }

    }

    public boolean isNear(double x, double y) {
        // Unselected routes never report their ports as near, so hits only reach ports of the
        // selected route.
        if (this.owner.isSelected()) {
            RouteEngine engine;
            // The source port resolves against the source engine, or the target engine when
            // RouteEngine.altMode is set; any other port uses the target engine.
            if (this.owner.getSourcePort() == this) {
                engine = this.owner.getSourceEngine();
                if (RouteEngine.altMode) {
                    engine = this.owner.getTargetEngine();
                }
            } else {
                engine = this.owner.getTargetEngine();
            }

            double myX = this.getAbsoluteX(engine);
            double myY = this.getAbsoluteY(engine);
            // Inclusive 6 by 6 box matching the painted handle: with the port at (100, 50), a
            // point at (103, 47) is near, and (104, 50) is not.
            return myX - 3 <= x && myX + 3 >= x && myY - 3 <= y && myY + 3 >= y;
        } else {
            return false;
        }
    }

    /**
     * Picks the engine by the same rule as isNear and returns the absolute position there;
     * requires an owner.
     */
    Point getPosition() {
        RouteEngine engine;
        if (this.owner.getSourcePort() == this) {
            engine = this.owner.getSourceEngine();
            if (RouteEngine.altMode) {
                engine = this.owner.getTargetEngine();
            }
        } else {
            engine = this.owner.getTargetEngine();
        }

        return new Point(this.getAbsoluteX(engine), this.getAbsoluteY(engine));
    }

    public void addToBounds(Rectangle2D rect, RouteEngine engine) {
        rect.add(this.getAbsoluteX(engine), this.getAbsoluteY(engine));
    }

    public double getOffsetX() {
        return this.offsetX;
    }

    public double getOffsetY() {
        return this.offsetY;
    }

    /**
     * Center plus offset: a center X of 100 with offsetX -15 gives 85.
     */
    public double getAbsoluteX(RouteEngine engine) {
        return engine.getCenterX() + this.offsetX;
    }

    public double getAbsoluteY(RouteEngine engine) {
        return engine.getCenterY() + this.offsetY;
    }

    public void setOffsetX(double offsetX) {
        // The owner is invalidated first, while the old offset is still in place, then the field
        // changes.
        this.notifyChanged();
        this.offsetX = offsetX;
    }

    public void setOffsetY(double offsetY) {
        this.notifyChanged();
        this.offsetY = offsetY;
    }

    public void setOffset(double offsetX, double offsetY) {
        this.notifyChanged();
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * Always writes version 1; the doubles are narrowed to float, so a round trip can lose
     * precision.
     */
    public void writePort(ObjectOutputStream stream) throws IOException {
        stream.writeByte(1);
        stream.writeFloat((float) this.offsetX);
        stream.writeFloat((float) this.offsetY);
    }

    /**
     * With RouteEngine.altMode false, version 0 skips one byte and reads two floats, version 1
     * reads two floats, and any other version ends in InvalidFormatException. Read errors are
     * rethrown unchanged.
     */
    public void readPort(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        done:
        {
            boolean altMode = RouteEngine.altMode;

            invalid:
            {
                byte version;
                versionOne:
                {
                    try {
                        version = stream.readByte();
                        switch (version) {
                            case 0:
                                break;
                            case 1:
                                break versionOne;
                            default:
                                break invalid;
                        }
                    } catch (IOException e) {
                        throw e;
                    }

                    try {
                        // version 0 stores one more byte ahead of the offsets
                        stream.readByte();
                        this.offsetX = stream.readFloat();
                        this.offsetY = stream.readFloat();
                        if (altMode) {
                            break versionOne;
                        }
                        break done;
                    } catch (IOException e) {
                        throw e;
                    }
                }

                try {
                    this.offsetX = stream.readFloat();
                    this.offsetY = stream.readFloat();
                    if (altMode) {
                        break invalid;
                    }
                    break done;
                } catch (IOException e) {
                    throw e;
                }
            }

            // Reached when the version byte is neither 0 nor 1, and nothing of the offsets has
            // been read.
            throw new InvalidFormatException();
        }

    }

    /**
     * Reports the relative offsets, not the absolute position.
     */
    public String toString() {
        long key = serialVersionUID ^ 0x341a1b6e620aL;
        return "Port: (" + this.getOffsetX() + ',' + this.getOffsetY() + ')';
    }

    static {
        serialVersionUID = HashNode.create(-2404487972883673470L, -134990791398660742L, null).advance(90609756165072L);
    }
}
