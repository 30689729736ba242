package app.genealogy.tree.settings;

/**
 * The style of the edges of a tree (0 straight).
 */
public class EdgeStyle {
    public EdgeStyle(byte style) {
    }
}
