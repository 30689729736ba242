// Stand-in for the host's configurable edge visual (second name).
package app.table;

/**
 * Stands in for the host's configurable edge visual under its other name; the same as
 * {@link GraphModel}.
 */
public class ContextHelper extends GraphModel {
    public ContextHelper(double sourceX, double sourceY, double targetX, double targetY) {
        super(sourceX, sourceY, targetX, targetY);
    }
}
