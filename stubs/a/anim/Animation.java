// Stand-in for the outside library's animation: a change shown over time.
package a.anim;

/**
 * An animation: capture the start state, apply frames for times from 0 to 1, then restore.
 */
public interface Animation {
    void capture();

    void apply(double time);

    void restore();

    long getId();
}
