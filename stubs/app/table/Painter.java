// Stand-in for the host's painter of an item's empty state.
package app.table;

import java.awt.Graphics2D;

/**
 * Paints an item that has nothing to show.
 */
public interface Painter {
    void paintEmpty(RouteEngine source, Graphics2D g);
}
