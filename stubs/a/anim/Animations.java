// Stand-in for the outside library's animation helpers.
package a.anim;

/**
 * Animation helpers.
 */
public class Animations {
    /**
     * Returns the animation with eased time: slow at the start and at the end.
     */
    public static Animation wrap(final Animation animation) {
        return new Animation() {
            public void capture() {
                animation.capture();
            }

            public void apply(double t) {
                animation.apply(t * t * (3 - 2 * t));
            }

            public void restore() {
                animation.restore();
            }

            public long getId() {
                return animation.getId();
            }
        };
    }
}
