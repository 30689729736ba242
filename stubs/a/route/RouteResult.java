// Stand-in for the outside library's result of a routing task.
package a.route;

/**
 * The outcome of a routing task.
 */
public class RouteResult {
}
