// Stand-in for the host's background loader that shows results in a view.
package app.table;

import a.anim.Animation;
import a.anim.AnimationPlayer;
import java.awt.geom.Point2D;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Loads results on a worker thread. A result maps items ({@link PaintTarget}s) to their new
 * locations; with a view component it is shown by an animation that moves the items there.
 */
public class LoadManager {
    private final Object component;
    private final boolean animated;
    private long animations;

    /**
     * @param component the view, or null for none
     * @param animated whether animations are eased
     */
    public LoadManager(Object component, boolean animated) {
        this.component = component;
        this.animated = animated;
    }

    /**
     * Starts loading the source's result into the graph; the listener is told when it is shown.
     */
    public Thread load(LoadSource source, StateGraph graph, LoadListener listener) {
        Thread worker = new Thread(new DeferredLoadTask(this, source, graph, null, false, listener, null));
        worker.start();
        return worker;
    }

    Object getComponent() {
        return component;
    }

    LoadManager getSettings() {
        return this;
    }

    boolean isAnimated() {
        return animated;
    }

    AnimationPlayer createPlayer() {
        return new AnimationPlayer();
    }

    /**
     * Returns an animation that moves the items from where they are toward their new locations,
     * or null without a component.
     */
    Animation createAnimation(Object component, Object subject, Object target) {
        if (component == null) {
            return null;
        }
        final Map moves = (Map) target;
        final Map starts = new HashMap();
        final long id = ++animations;
        return new Animation() {
            public void capture() {
                for (Iterator it = moves.keySet().iterator(); it.hasNext();) {
                    PaintTarget t = (PaintTarget) it.next();
                    starts.put(t, new Point2D.Double(t.getX(), t.getY()));
                }
            }

            public void apply(double time) {
                for (Iterator it = moves.keySet().iterator(); it.hasNext();) {
                    PaintTarget t = (PaintTarget) it.next();
                    Point2D a = (Point2D) starts.get(t);
                    Point2D b = (Point2D) moves.get(t);
                    t.setLocation(a.getX() + (b.getX() - a.getX()) * time, a.getY() + (b.getY() - a.getY()) * time);
                }
            }

            public void restore() {
                for (Iterator it = starts.keySet().iterator(); it.hasNext();) {
                    PaintTarget t = (PaintTarget) it.next();
                    Point2D a = (Point2D) starts.get(t);
                    t.setLocation(a.getX(), a.getY());
                }
            }

            public long getId() {
                return id;
            }
        };
    }

    /**
     * Moves every item of the result to its new location.
     */
    void applyResult(Object subject, Object target) {
        for (Iterator it = ((Map) target).entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            Point2D p = (Point2D) e.getValue();
            ((PaintTarget) e.getKey()).setLocation(p.getX(), p.getY());
        }
    }
}
