package app.genealogy.tree.settings;

/**
 * Where a parent stands over its children: 0 left, 0.5 centre, 1 right.
 */
public class AlignmentOptions {
    /**
     * This is used as a fraction of the width difference and is not clamped to 0..1.
     */
    private double alignment = 0.5;

    public void setAlignment(double alignment) {
        this.alignment = alignment;
    }

    public double getAlignment() {
        return alignment;
    }
}
