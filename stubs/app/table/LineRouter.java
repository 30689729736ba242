// Stand-in for the host's edge router that draws edges as straight lines.
package app.table;

/**
 * Routes edges as straight lines.
 */
public class LineRouter {
}
