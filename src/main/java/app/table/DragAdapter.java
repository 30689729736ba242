/*
 * A drag adapter that does nothing on mouse enter and marks the canvas host as released on every
 * mouse release.
 */
package app.table;

import java.awt.event.MouseEvent;

class DragAdapter extends DragAdapterBase
{
  private final CanvasHost host;

  DragAdapter(CanvasHost host, DragListener dragListener)
  {
    super(dragListener);
    this.host = host;
  }

  public void mouseEntered(MouseEvent event)
  {
  }

  public void mouseReleased(MouseEvent event)
  {
    host.setReleased(true);
  }
}
