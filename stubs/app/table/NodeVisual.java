// Stand-in for the host's node visual with its display settings.
package app.table;

import java.awt.Paint;
import java.awt.Stroke;

/**
 * Keeps whether a node is shown, and its style, paint, stroke and layer.
 */
public class NodeVisual {
    private boolean active = true;
    private DefaultStyle style;
    private Paint paint;
    private Stroke stroke;
    private int layer;

    public NodeVisual createCopy() {
        NodeVisual copy = new NodeVisual();
        copy.active = active;
        copy.style = style;
        copy.paint = paint;
        copy.stroke = stroke;
        copy.layer = layer;
        return copy;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public DefaultStyle getStyle() {
        return style;
    }

    public void setStyle(DefaultStyle style) {
        this.style = style;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public Stroke getStroke() {
        return stroke;
    }

    public void setStroke(Stroke stroke) {
        this.stroke = stroke;
    }

    public int getLayer() {
        return layer;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }
}
