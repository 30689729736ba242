/*
 * Contract for drawing onto a Graphics2D using a GraphModel.
 */
package app.table;

import java.awt.Graphics2D;

public interface NodeCost {

    void paintTo(GraphModel diagramModel, Graphics2D g2d);
}
