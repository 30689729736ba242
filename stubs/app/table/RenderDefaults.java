// Stand-in for the host's default paint settings.
package app.table;

import java.awt.BasicStroke;
import java.awt.Stroke;

/**
 * Default paint settings.
 */
public class RenderDefaults {
    public static final Stroke DEFAULT_STROKE = new BasicStroke(1);
}
