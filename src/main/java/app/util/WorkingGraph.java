package app.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Ties a view graph to the model graph it shows: the model graph, and which view item shows which
 * model item.
 */
public class WorkingGraph {
    private final Object source;
    private final Map views = new HashMap();
    private final Map models = new HashMap();

    public WorkingGraph(Object source) {
        this.source = source;
    }

    /**
     * Returns the model graph.
     */
    public Object getSource() {
        return source;
    }

    /**
     * Returns the view item that shows the model item, or null.
     */
    public Object viewOf(Object model) {
        return views.get(model);
    }

    /**
     * Returns the model item the view item shows, or null.
     */
    public Object modelOf(Object view) {
        return models.get(view);
    }

    /**
     * Keeps both directions in step; mapping a model again leaves its old view still pointing to
     * it in models.
     */
    public void map(Object model, Object view) {
        views.put(model, view);
        models.put(view, model);
    }

    public void unmap(Object view) {
        // An unknown view yields a null model, so only an entry keyed by null could be removed
        // from views.
        views.remove(models.remove(view));
    }
}
