// Stand-in for the host's animation type; the same as the outside library's one.
package app.animation;

/**
 * An animation of the host.
 */
public interface Animation extends a.anim.Animation {
}
