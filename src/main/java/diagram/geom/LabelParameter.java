package diagram.geom;

/**
 * Where a label sits: the offset of its center from the middle of its edge, and its size.
 */
public class LabelParameter {
    final double dx;
    final double dy;
    final double width;
    final double height;

    /**
     * dx and dy place the label's center relative to the middle of its edge; for example, (0, 0)
     * centers it there.
     */
    public LabelParameter(double dx, double dy, double width, double height) {
        this.dx = dx;
        this.dy = dy;
        this.width = width;
        this.height = height;
    }

    public double getDx() {
        return dx;
    }

    public double getDy() {
        return dy;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
