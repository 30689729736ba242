// Stand-in for the outside library's index of a background load.
package a.support;

/**
 * Identifies a load.
 */
public class LoadIndex {
}
