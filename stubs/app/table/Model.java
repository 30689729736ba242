// Stand-in for the host's model type.
package app.table;

/**
 * A model.
 */
public interface Model {
}
