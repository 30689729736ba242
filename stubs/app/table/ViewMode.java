// Stand-in for the host view's interaction mode.
package app.table;

import javax.swing.event.MouseInputAdapter;

/**
 * A mouse handler installed on a view by {@link DiagramView#addMode}.
 */
public abstract class ViewMode extends MouseInputAdapter implements DragListener {
    protected DiagramView view;
    private String name;
    private boolean active;

    public void setName(String name) {
        this.name = name;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
