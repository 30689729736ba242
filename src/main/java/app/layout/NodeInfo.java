package app.layout;

/**
 * The preferred placement of a label: where along its edge (source, center or target end), on
 * which side of the edge, how that side is read, and its distance from the edge.
 */
public class NodeInfo {
    /** Placements along the edge. */
    public static final int AT_SOURCE = 1;
    /**
     * Placements are single bits, but the is-methods compare with ==, so a combined value such as
     * 3 matches none of them.
     */
    public static final int AT_CENTER = 2;
    public static final int AT_TARGET = 4;

    /** Sides of the edge. */
    public static final int ON_EDGE = 0;
    public static final int LEFT_OF_EDGE = 1;
    public static final int RIGHT_OF_EDGE = 2;

    /** How the side is read: seen along the edge, on the drawing, or on the drawing mirrored. */
    public static final int RELATIVE = 0;
    public static final int ABSOLUTE = 1;
    public static final int MIRRORED = 2;

    /**
     * The values are stored as given, without any check against the constants.
     */
    private final int placement;
    private final int side;
    private final int reference;
    private final double distance;

    public NodeInfo(int placement, int side, int reference, double distance) {
        this.placement = placement;
        this.side = side;
        this.reference = reference;
        this.distance = distance;
    }

    public int getPlacement() {
        return placement;
    }

    public double getDistance() {
        return distance;
    }

    public boolean isAtSource() {
        return placement == AT_SOURCE;
    }

    public boolean isAtCenter() {
        return placement == AT_CENTER;
    }

    public boolean isAtTarget() {
        return placement == AT_TARGET;
    }

    public boolean isOnEdge() {
        // Side, reference and placement share numbers, for example LEFT_OF_EDGE, ABSOLUTE and
        // AT_SOURCE are all 1, so they must not be passed in each other's place.
        return side == ON_EDGE;
    }

    public boolean isLeftOfEdge() {
        return side == LEFT_OF_EDGE;
    }

    public boolean isRightOfEdge() {
        return side == RIGHT_OF_EDGE;
    }

    public boolean isRelativeSide() {
        return reference == RELATIVE;
    }

    public boolean isAbsoluteSide() {
        return reference == ABSOLUTE;
    }

    public boolean isMirroredSide() {
        return reference == MIRRORED;
    }
}
