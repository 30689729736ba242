/*
 * Wraps the label parameter given at construction, which can afterwards be read but not replaced.
 */
package diagram.layout;

import diagram.geom.LabelParameter;

/**
 * The current placement of a label.
 */
public class LabelPlacement {
    private final LabelParameter parameter;

    public LabelPlacement(LabelParameter parameter) {
        this.parameter = parameter;
    }

    public LabelParameter getParameter() {
        return parameter;
    }
}
