// Stand-in for the host's default item style.
package app.table;

/**
 * The default style of items.
 */
public class DefaultStyle {
}
