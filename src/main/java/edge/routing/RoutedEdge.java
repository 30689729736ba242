/*
 * Extends BaseEdge with a list of route ports, a weight, a flag and a RouteOwner. Attaching an
 * owner passes it to the base edge and then to every port in the list, so the ports follow the
 * edge's owner. Only the seven-argument constructor sets the list, so segmentCount and getSegment
 * need an edge built that way.
 */
package edge.routing;

import diagram.geom.LineSegment;
import diagram.graph.Edge;
import diagram.layout.Side;
import java.util.Iterator;
import java.util.List;

public class RoutedEdge extends BaseEdge {
    private List segments;
    private double weight;
    private boolean flag;
    private RouteOwner owner;

    public RoutedEdge(Edge edge, int isTail, Side side, Interval bounds, Interval interval, Interval range, List segments) {
        super(edge, isTail, side, bounds, interval, range);
        this.segments = segments;
    }

    public RoutedEdge(Edge edge, int isTail, LineSegment segment) {
        super(edge, isTail, segment);
    }

    RouteOwner getOwner() {
        return owner;
    }

    /**
     * Only sets this field; attach is the method that also reaches the ports.
     */
    void setOwner(RouteOwner owner) {
        this.owner = owner;
    }

    public int segmentCount() {
        return segments.size();
    }

    public RoutePort getSegment(int index) {
        return (RoutePort) segments.get(index);
    }

    public void attach(RouteOwner owner) {
        super.attach(owner);
        // The list is null for an edge built from a single segment, so only the base attachment
        // happens.
        if (segments != null) {
            for (Iterator it = segments.iterator(); it.hasNext(); ) {
                RoutePort port = (RoutePort) it.next();
                port.attach(owner);
            }
        }
    }

    double getWeight() {
        return weight;
    }

    void setWeight(double weight) {
        this.weight = weight;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
