// Stand-in for the outside library's animation player.
package a.anim;

import java.awt.Component;
import java.util.ArrayList;

/**
 * Plays an animation in a fixed number of frames, repainting its target component after each
 * frame, then tells its listeners.
 */
public class AnimationPlayer {
    static final int FRAMES = 10;
    private boolean blocking;
    private Object target;
    private final ArrayList listeners = new ArrayList();

    /**
     * A blocking player plays on the calling thread; otherwise on a new one.
     */
    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    public void setTarget(Object component) {
        this.target = component;
    }

    public void addListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public void play(final Animation animation) {
        Runnable run = new Runnable() {
            public void run() {
                animation.capture();
                for (int i = 1; i <= FRAMES; i++) {
                    animation.apply((double) i / FRAMES);
                    if (target instanceof Component) {
                        ((Component) target).repaint();
                    }
                }
                animation.restore();
                for (int i = 0; i < listeners.size(); i++) {
                    ((AnimationListener) listeners.get(i)).animationDone(animation);
                }
            }
        };
        if (blocking) {
            run.run();
        } else {
            new Thread(run).start();
        }
    }
}
