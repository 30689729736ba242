// Stand-in for the host's edge visual: a route from a source port through bend handles to a target port.
package app.table;

import app.graph.Edge;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;

/**
 * Its path is computed when asked for and dropped by {@link #invalidate()}.
 */
public class Route {
    private final Edge edge;
    private final RouteEngine source;
    private final RouteEngine target;
    private final ConnectorPort sourcePort = new ConnectorPort();
    private final ConnectorPort targetPort = new ConnectorPort();
    private final ArrayList handles = new ArrayList();
    private boolean selected;
    private GeneralPath path;

    public Route(Edge edge, RouteEngine source, RouteEngine target) {
        this.edge = edge;
        this.source = source;
        this.target = target;
        sourcePort.setOwner(this);
        targetPort.setOwner(this);
    }

    public Edge getEdge() {
        return edge;
    }

    public Handle addHandle(double x, double y) {
        Handle h = new Handle(this, x, y);
        handles.add(h);
        invalidate();
        return h;
    }

    public Handle getHandle(int index) {
        return (Handle) handles.get(index);
    }

    public int handleCount() {
        return handles.size();
    }

    public ConnectorPort getSourcePort() {
        return sourcePort;
    }

    public ConnectorPort getTargetPort() {
        return targetPort;
    }

    public RouteEngine getSourceEngine() {
        return source;
    }

    public RouteEngine getTargetEngine() {
        return target;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void invalidate() {
        path = null;
    }

    public GeneralPath getPath() {
        if (path == null) {
            path = new GeneralPath();
            path.moveTo(sourcePort.getAbsoluteX(source), sourcePort.getAbsoluteY(source));
            for (int i = 0; i < handles.size(); i++) {
                path.lineTo(getHandle(i).getX(), getHandle(i).getY());
            }
            path.lineTo(targetPort.getAbsoluteX(target), targetPort.getAbsoluteY(target));
        }
        return path;
    }

    /**
     * Ports are painted for selected routes only.
     */
    public static boolean shouldPaintPorts(Route route, Graphics2D g) {
        return route != null && route.isSelected();
    }
}
