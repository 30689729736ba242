package app.layout;

import java.util.HashMap;
import java.util.Map;

/**
 * Prepares labels for the side their edge runs toward. The first size seen for a label is kept
 * as its own and given back to it on each later call.
 */
public class ItemCache {
    private final Map sizes = new HashMap();

    public void prepare(LayoutGraph graph, LabelItem label, Side side) {
        // The key is the label object itself. The graph and side are not read, so one size serves
        // every side.
        double[] size = (double[]) sizes.get(label);
        if (size == null) {
            size = new double[] {label.getWidth(), label.getHeight()};
            sizes.put(label, size);
        }
        // Every later call resets the label to its first seen size, which undoes any resize made
        // in between.
        label.setSize(size[0], size[1]);
    }
}
