package edge.routing;

/**
 * Notice that a route changed.
 */
public class RouteChange {
}
