// Stand-in for the host's listener of item animations.
package app.table;

/**
 * Told about the items an animation touches.
 */
public interface PulseListener {
    void onCapture(PaintTarget target);

    void onRestore(PaintTarget target);

    void onNode(RouteEngine item);

    void onLeaf(RouteEngine item);
}
