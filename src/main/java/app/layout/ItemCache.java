package app.layout;

import java.util.HashMap;
import java.util.Map;

/**
 * Prepares labels for the side their edge runs toward: a label keeps its size along an edge
 * that runs north or south and is turned by a quarter along one that runs east or west. The
 * first size seen for a label is kept as its own.
 */
public class ItemCache {
    private final Map sizes = new HashMap();

    public void prepare(LayoutGraph graph, LabelItem label, Side side) {
        double[] size = (double[]) sizes.get(label);
        if (size == null) {
            size = new double[] {label.getWidth(), label.getHeight()};
            sizes.put(label, size);
        }
        if (side == Side.EAST || side == Side.WEST) {
            label.setSize(size[1], size[0]);
        } else {
            label.setSize(size[0], size[1]);
        }
    }
}
