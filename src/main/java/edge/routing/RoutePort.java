package edge.routing;

/**
 * The place of one route segment in its channel: its orientation, the interval it runs along,
 * the coordinate it lies at across the channel, and the owner it shares a lane with.
 */
public class RoutePort {
    private final boolean horizontal;
    private final Interval interval;
    /**
     * Mutable, because the port moves across its channel when lanes are assigned.
     */
    private double coordinate;
    /**
     * Null until attach. Ports with the same owner resolve to one lane in SlotPool.coordinateOf.
     */
    private RouteOwner owner;

    RoutePort(boolean horizontal, Interval interval, double coordinate) {
        this.horizontal = horizontal;
        this.interval = interval;
        this.coordinate = coordinate;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    public Interval getInterval() {
        return interval;
    }

    public double getCoordinate() {
        return coordinate;
    }

    void setCoordinate(double coordinate) {
        this.coordinate = coordinate;
    }

    public RouteOwner getOwner() {
        return owner;
    }

    public void attach(RouteOwner owner) {
        this.owner = owner;
    }
}
