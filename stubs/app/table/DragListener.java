// Stand-in for the host view's listener of mouse drags.
package app.table;

import javax.swing.event.MouseInputListener;

/**
 * Takes the mouse events of a drag.
 */
public interface DragListener extends MouseInputListener {
}
