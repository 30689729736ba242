package app.genealogy.tree.settings;

/**
 * The style of the edges of a tree (0 straight).
 */
public class EdgeStyle {
    private final byte style;

    public EdgeStyle(byte style) {
        this.style = style;
    }
}
