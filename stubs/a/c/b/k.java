// Stand-in for a configuration part type of the outside library.
package a.c.b;

/**
 * Stands in for a part type of the outside library's node-visual configuration; used only as a key.
 */
public interface k {
}
