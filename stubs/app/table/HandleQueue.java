// Stand-in for the host's cursor over selected bend handles.
package app.table;

/**
 * Walks over a snapshot of handles.
 */
public class HandleQueue {
    private final Object[] handles;
    private int pos;

    HandleQueue(Object[] handles) {
        this.handles = handles;
    }

    public boolean hasCurrent() {
        return pos < handles.length;
    }

    public Handle current() {
        return (Handle) handles[pos];
    }

    public void next() {
        pos++;
    }
}
