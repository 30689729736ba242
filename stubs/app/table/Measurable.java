// Stand-in for the host's label measuring interface.
package app.table;

import app.geom.Rect;
import java.awt.font.FontRenderContext;

/**
 * Measures labels.
 */
interface Measurable {
    void prepareText(LabelModel label, FontRenderContext frc);

    Rect getContentRect(LabelModel label);

    Rect getIconRect(LabelModel label);
}
