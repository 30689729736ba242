package app.layout;

import app.graph.DataProvider;
import app.graph.Vertex;

/**
 * The space to keep free around a node, registered per node under {@link #KEY}.
 */
public class Insets2 {
    public static final Object KEY = "app.layout.Insets2.KEY";

    public double left;
    public double top;
    public double right;
    public double bottom;

    /**
     * The arguments run top, left, bottom, right, which is not the order of the fields.
     */
    public Insets2(double top, double left, double bottom, double right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    /**
     * Returns true if the graph has an insets provider.
     */
    public static boolean hasInsets(LayoutGraph graph) {
        return graph.getDataProvider(KEY) != null;
    }

    /**
     * Returns the insets of the node, or null if it has none.
     */
    public static Insets2 get(LayoutGraph graph, Vertex node) {
        DataProvider insets = graph.getDataProvider(KEY);
        // Returns null when the graph has no insets provider. Otherwise it returns whatever the
        // provider holds for the node.
        return insets == null ? null : (Insets2) insets.get(node);
    }
}
