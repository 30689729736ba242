// Stand-in for the host's label visual: text, font and icon, measured and painted by LabelRenderer.
package app.table;

import app.geom.Box;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.font.FontRenderContext;
import javax.swing.Icon;

/**
 * A label at a location. Setting its text or font measures it again.
 */
public class LabelModel implements PaintTarget {
    static final Insets EMPTY_INSETS = new Insets(0, 0, 0, 0);
    static boolean htmlEnabled = true;
    private static final FontRenderContext FRC = new FontRenderContext(null, true, true);
    Icon icon;
    Insets padding;
    String text = "";
    Font font = new Font("Dialog", Font.PLAIN, 12);
    Color foreground = Color.black;
    Color background;
    /** A TextLine, an ArrayList of them, or null; set by the renderer. */
    Object lines;
    /** 0 left, 1 center, 2 right. */
    int horizontalAlign;
    boolean underlined;
    int iconPosition;
    int textPosition;
    double gap;
    double width;
    double height;
    boolean sized;
    /** 4 keeps the stored size. */
    int sizeMode;
    private double x;
    private double y;

    public void setText(String text) {
        this.text = text;
        LabelRenderer.INSTANCE.prepareText(this, FRC);
    }

    public void setFont(Font font) {
        this.font = font;
        LabelRenderer.INSTANCE.prepareText(this, FRC);
    }

    public void paint(Graphics2D g) {
        LabelRenderer.INSTANCE.paint(this, g, x, y, width, height);
    }

    Box getBounds() {
        return new Box(x, y, width, height);
    }

    Insets getMargin() {
        return padding;
    }

    int getMode() {
        return sizeMode;
    }

    void setSize(double width, double height) {
        this.width = width;
        this.height = height;
        sized = true;
    }

    LabelModel getShape() {
        return this;
    }

    /**
     * Whether the point lies in the label's box; on its border only when border is set.
     */
    boolean contains(double px, double py, boolean border) {
        if (border) {
            return px >= x && px <= x + width && py >= y && py <= y + height;
        }
        return px > x && px < x + width && py > y && py < y + height;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public Color getColor() {
        return foreground;
    }

    public void setColor(Color color) {
        foreground = color;
    }

    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
