package edge.routing;

/**
 * Represents a pair of objects which are or may be related in some way
 */
public class Pair {
    /*default*/ Object right;
    /*default*/ Object left;

    /**
     * Set once by the constructor; left and right can still be changed within the package.
     */
    int index;

    /*default*/ Pair(Object l, Object r, int idx) {
        this.left= l;
        this.right= r;
        this.index= idx;
    }

    public Object getRight() {
        return right;
    }

    public Object getLeft() {
        return left;
    }
}
