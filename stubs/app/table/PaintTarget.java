// Stand-in for the host's paintable item with a location and a color.
package app.table;

import java.awt.Color;

/**
 * An item with a location and a color.
 */
public interface PaintTarget {
    /** Obfuscator guard; stays false. */
    boolean recheck = false;

    double getX();

    double getY();

    Color getColor();

    void setColor(Color color);

    void setLocation(double x, double y);
}
