// Stand-in for the host's background load task.
package app.table;

import a.support.LoadContext;
import a.support.LoadIndex;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import javax.swing.SwingUtilities;

/**
 * Loads a result and starts it off the UI thread, then runs the queued update steps and the done
 * notification on the UI thread.
 */
abstract class LoadTask implements Runnable {
    /** Extensions by their class. */
    protected final Map extensions = new HashMap();
    protected final Object subject;
    protected final Object component;
    protected Object result;
    final LoadManager manager;
    private final LoadSource source;
    private final ArrayList steps = new ArrayList();
    LoadContext context;

    LoadTask(LoadManager manager, LoadSource source, StateGraph state, LoadIndex index, boolean gridMode) {
        this.manager = manager;
        this.source = source;
        this.subject = state;
        this.component = manager.getComponent();
    }

    public void run() {
        context = new LoadContext(source.load((StateGraph) subject));
        result = context.getTarget();
        startLoad(context);
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    scheduleUpdate();
                    while (!steps.isEmpty()) {
                        ((Runnable) steps.remove(0)).run();
                    }
                    notifyDone();
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Queues the repaint of the component.
     */
    void scheduleUpdate() {
        enqueue(new Runnable() {
            public void run() {
                if (component instanceof Component) {
                    ((Component) component).repaint();
                }
            }
        });
    }

    void enqueue(Runnable step) {
        steps.add(step);
    }

    /**
     * Hook run last, when the task is done.
     */
    protected void notifyDone() {
    }

    protected abstract void startLoad(LoadContext context);

    protected abstract void commitResult(LoadContext context);
}
