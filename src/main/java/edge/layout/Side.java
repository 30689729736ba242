package edge.layout;

/**
 * A side of a box, or the direction towards it. Sides are compared by reference.
 */
public class Side {
    private final String name;

    /**
     * The constructor is protected so only subclasses create sides; the name is used only by
     * toString.
     */
    protected Side(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
