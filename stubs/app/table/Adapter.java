// Stand-in for the host's adapter base class.
package app.table;

/**
 * Base of adapters.
 */
public class Adapter {
}
