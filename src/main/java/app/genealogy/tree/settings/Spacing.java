package app.genealogy.tree.settings;

/**
 * The distances of a tree layout.
 */
public class Spacing {
    /**
     * Both distances default to 20.
     */
    private double levelSpacing = 20;
    private double nodeSpacing = 20;

    /**
     * Accepts the edge style; the tree's edges are left as they are either way.
     */
    public void setStyle(EdgeStyle style) {
    }

    /**
     * Sets the distance between the rows of two levels.
     */
    public void setLevelSpacing(double levelSpacing) {
        this.levelSpacing = levelSpacing;
    }

    public double getLevelSpacing() {
        return levelSpacing;
    }

    /**
     * Sets the distance between two subtrees side by side.
     */
    public void setNodeSpacing(double nodeSpacing) {
        this.nodeSpacing = nodeSpacing;
    }

    public double getNodeSpacing() {
        return nodeSpacing;
    }
}
