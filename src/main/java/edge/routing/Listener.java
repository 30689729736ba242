/*
 * Callbacks that receive a RouteChange when a route is added or removed.
 */
package edge.routing;

public interface Listener {
    void onAdd(RouteChange rc);

    void onRemove(RouteChange rc);
}
