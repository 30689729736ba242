package app.table;

/**
 * Part of a node-visual configuration; used as a key.
 */
public interface km {
}
