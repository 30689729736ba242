package diagram.layout;

import diagram.geom.LabelParameter;

/**
 * A label of an edge.
 */
public class EdgeLabel {
    private final LabelModel model;
    private final LabelPlacement placement;
    /**
     * LayoutGraph.addLabel sets this to the label's position in its edge's list; it stays 0 until
     * then.
     */
    int index;

    public EdgeLabel(LabelModel model, LabelParameter parameter) {
        this.model = model;
        this.placement = new LabelPlacement(parameter);
    }

    public LabelModel getModel() {
        return model;
    }

    public LabelPlacement getPlacement() {
        return placement;
    }

    /**
     * Returns the position of this label among the labels of its edge.
     */
    public int getIndex() {
        return index;
    }
}
