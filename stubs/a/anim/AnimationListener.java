// Stand-in for the outside library's listener of an animation player.
package a.anim;

/**
 * Told when a player has played an animation to its end.
 */
public interface AnimationListener {
    void animationDone(Animation animation);
}
