// Stand-in for the host's item that holds a label.
package app.table;

/**
 * An item with a label.
 */
public interface LabelHolder {
}
