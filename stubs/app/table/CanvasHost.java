// Stand-in for the host canvas that is told when the mouse is released.
package app.table;

/**
 * Keeps whether the mouse was released.
 */
public class CanvasHost {
    private boolean released;

    public void setReleased(boolean released) {
        this.released = released;
    }

    public boolean isReleased() {
        return released;
    }
}
