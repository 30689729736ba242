/*
 * While one edge handle is dragged, draws arrow markers at the edge's end nodes showing which side
 * of the node the handle points to, and stores that side into forward or backward RuleMap rules
 * when the drag ends. The first startDrag after a finished drag (pendingRefresh true) decides
 * whether exactly one handle is selected and builds the first marker. Later startDrag calls
 * rebuild the marker as the handle moves. Markers are registered with Highlighter. finishDrag
 * writes changed directions, removes the marker, resets state and fires onRuleChanged. The side
 * comes from findDirection, buildSegment picks the marker set, and buildArrow with finishArrowPath
 * draws each marker.
 */
package app.table;

import app.geom.Point;
import app.graph.Edge;
import app.graph.RuleMap;
import app.graph.Selection;
import app.graph.Vertex;
import app.layout.Direction;
import java.awt.Color;
import java.awt.geom.GeneralPath;

public class OrthogonalRouter extends ConnectorBase {
    /**
     * Largest gap between handle and node side for which findDirection still reports that side;
     * 500 by default.
     */
    private float maxDistance;
    /**
     * Per-edge direction at the source end; null disables marking and rule updates for that end.
     */
    protected RuleMap forwardRules;
    /**
     * Per-edge direction at the target end; null disables that end likewise.
     */
    protected RuleMap backwardRules;
    protected Segment activeSegment;
    /**
     * True until startDrag consumes it; finishDrag sets it again, so each new drag re-selects the
     * handle.
     */
    private boolean pendingRefresh;
    private Handle activeHandle;
    private static final Direction[] directions;
    /**
     * Scale for both marker shapes; with 5 the arrow spans 10 wide and 15 tall.
     */
    private static final float BASE_SIZE;
    private static final float OFFSET;
    private static final float MARGIN;
    private static final float[] ARROW_POINTS;
    private static final float ARROW_INSET;
    private static final float ARROW_HALF;
    private static final float ARROW_LENGTH;
    private static final float[] CROSS_POINTS;
    private boolean curved;

    public OrthogonalRouter(RuleMap forward, RuleMap backward) {
        this.maxDistance = 500;
        this.pendingRefresh = true;
        this.curved = true;
        setForwardRules(forward);
        setBackwardRules(backward);
    }

    public OrthogonalRouter(DragListener base, RuleMap forward, RuleMap backward) {
        super(base);
        this.maxDistance = 500;
        this.pendingRefresh = true;
        this.curved = true;
        setForwardRules(forward);
        setBackwardRules(backward);
    }

    /**
     * Runs the base drag logic first, then updates rules only for a tracked handle that is the
     * first or last handle of its route.
     */
    protected void finishDrag(double startX, double startY, double endX, double endY) {
        super.finishDrag(startX, startY, endX, endY);
        Edge dirty = null;
        try {
            if (this.activeHandle != null) {
                if (this.forwardRules != null && this.isFirstHandle(this.activeHandle) && this.hasRules(this.activeHandle.getEdge(), true)) {
                    Direction newDir = this.findDirection(this.activeHandle, true);
                    // A non-null result is stored even when it is the none direction, so dropping
                    // the handle on the node replaces the previous rule with none. An unchanged
                    // direction leaves the map untouched and sends no notification.
                    if (newDir != null && !newDir.equals(this.forwardRules.get(this.activeHandle.getEdge()))) {
                        this.forwardRules.set(this.activeHandle.getEdge(), newDir);
                        dirty = this.activeHandle.getEdge();
                    }
                }

                if (this.backwardRules != null && this.isLastHandle(this.activeHandle) && this.hasRules(this.activeHandle.getEdge(), false)) {
                    Direction newDir = this.findDirection(this.activeHandle, false);
                    if (newDir != null && !newDir.equals(this.backwardRules.get(this.activeHandle.getEdge()))) {
                        this.backwardRules.set(this.activeHandle.getEdge(), newDir);
                        dirty = this.activeHandle.getEdge();
                    }
                }

                this.activeHandle = null;
                if (this.activeSegment != null) {
                    Highlighter.remove(this.activeSegment);
                    this.onSegmentSet(this.activeSegment);
                    this.activeSegment = null;
                }
            }
        } finally {
            // Set even if a rule update throws, so the next drag picks its handle afresh instead
            // of reusing stale state.
            this.pendingRefresh = true;
        }

        // Both ends belong to the same edge, so one notification covers a handle that changed both
        // rules.
        if (dirty != null) {
            this.onRuleChanged(dirty);
        }

    }

    /**
     * Empty hook for subclasses, called after a rule map entry has been replaced.
     */
    protected void onRuleChanged(Edge edge) {
    }

    protected void startDrag(double startX, double startY, double endX, double endY) {
        boolean altMode = RouteEngine.altMode;
        if (this.pendingRefresh) {
            this.pendingRefresh = false;
            Diagram dia = this.getDiagram();
            Selection sel = dia.getSelectedNodes();
            HandleQueue queue = dia.getSelectedHandles();
            // Only a single selected handle, with no selected nodes, is tracked.
            if (!sel.hasCurrent() && queue.hasCurrent()) {
                this.activeHandle = queue.current();
                // Advancing the queue checks for a second selected handle; if one exists, no
                // handle is tracked.
                queue.next();
                if (queue.hasCurrent()) {
                    this.activeHandle = null;
                    if (altMode) {
                        this.activeHandle = null;
                    }
                }
            } else {
                this.activeHandle = null;
            }

            if (this.activeHandle == null) {
                super.startDrag(startX, startY, endX, endY);
                return;
            }

            // Null when neither end of the edge has rules; the handle is then dropped below and
            // the drag proceeds as a plain one.
            this.activeSegment = this.createSegmentFor(this.activeHandle);
            if (this.activeSegment != null) {
                Highlighter.add(this.activeSegment);
                if (!altMode) {
                    super.startDrag(startX, startY, endX, endY);
                    return;
                }
            }

            this.activeHandle = null;
            if (!altMode) {
                super.startDrag(startX, startY, endX, endY);
                return;
            }
        }

        if (this.activeHandle != null) {
            // buildSegment returns a new list on each non-null call, so the highlight is swapped
            // on every move unless both are null.
            Segment newSeg = this.buildSegment(this.activeSegment, this.activeHandle);
            if (newSeg != this.activeSegment) {
                if (this.activeSegment != null) {
                    Highlighter.remove(this.activeSegment);
                }

                this.activeSegment = newSeg;
                if (this.activeSegment != null) {
                    Highlighter.add(this.activeSegment);
                }
            }
        }

        super.startDrag(startX, startY, endX, endY);
    }

    protected boolean isFirstHandle(Handle handle) {
        // Identity test against the route's first handle; only that handle drives the source end.
        Route route = this.getDiagram().getRoute(handle.getEdge());
        return route.getHandle(0) == handle;
    }

    protected boolean isLastHandle(Handle handle) {
        // Identity test against the route's last handle. A route with a single handle makes it
        // both first and last, so both ends are marked.
        Route route = this.getDiagram().getRoute(handle.getEdge());
        return route.getHandle(route.handleCount() - 1) == handle;
    }

    protected Segment createSegmentFor(Handle handle) {
        return this.buildSegment(null, handle);
    }

    /**
     * Empty hook for subclasses, called with the marker that was showing when the drag finished.
     */
    protected void onSegmentSet(Segment segment) {
    }

    // The side of the end node the handle points to; none when the handle lies on the node
    // or is at least maxDistance away from that side.
    protected Direction findDirection(Handle handle, boolean forward) {
        Vertex myVertex = forward ? handle.getEdge().getSource() : handle.getEdge().getTarget();
        RouteEngine engine = this.getDiagram().getEngine(myVertex);
        // Extents below 20 are raised to 20, so a tiny or zero-sized node still gives a usable
        // aspect ratio and no division by zero.
        double width = Math.max(20, engine.getWidth());
        double height = Math.max(20, engine.getHeight());
        double scale = width / height;
        boolean nearCenter = Point.distance(engine.getCenterX(), engine.getCenterY(), handle.getX(), handle.getY()) < 20;
        if (nearCenter || engine.contains(handle.getX(), handle.getY())) {
            return Direction.of((byte) 0);
        }

        double x = handle.getX() - engine.getCenterX();
        double y = handle.getY() - engine.getCenterY();
        double gap;
        // Dividing by the aspect ratio splits the plane along the node's diagonals. For a 200 by
        // 100 node and a handle 150 right and 60 down from center, 150/2 = 75 > 60, so the
        // horizontal branch wins. The gap is 150 - 100 = 50, below 500, so code 4 is returned.
        if (Math.abs(x) / scale > Math.abs(y)) {
            if (x > 0) {
                gap = handle.getX() - engine.getCenterX() - engine.getWidth() * 0.5;
                return Direction.of(gap < this.maxDistance ? (byte) 4 : (byte) 0);
            } else {
                gap = engine.getCenterX() - engine.getWidth() * 0.5 - handle.getX();
                return Direction.of(gap < this.maxDistance ? (byte) 8 : (byte) 0);
            }
        } else if (y > 0) {
            gap = handle.getY() - engine.getCenterY() - engine.getHeight() * 0.5;
            return Direction.of(gap < this.maxDistance ? (byte) 2 : (byte) 0);
        } else {
            gap = engine.getCenterY() - engine.getHeight() * 0.5 - handle.getY();
            return Direction.of(gap < this.maxDistance ? (byte) 1 : (byte) 0);
        }
    }

    // A direction the handle points to is shown as valid when it is offered for the edge end,
    // otherwise as rejected; without a pointed direction all offered ones are shown.
    protected Segment buildSegment(Segment prev, Handle handle) {
        // Each end is handled only when the handle is that end's first or last and rules exist.
        // With RouteEngine.altMode false, a pointed direction that is among the offered ones
        // narrows the valid set to it. One that is not offered becomes the only rejected entry. No
        // pointed direction leaves the full offered set.
        boolean altMode = RouteEngine.altMode;
        Direction[] validForwardSet = null;
        Direction[] forwardSet = null;
        if (this.isFirstHandle(handle) && this.hasRules(handle.getEdge(), true)) {
            forwardSearch: {
                validForwardSet = this.getDirections(handle.getEdge(), true);
                Direction selectedDirection = this.findDirection(handle, true);
                if (selectedDirection != null && !selectedDirection.isNone()) {
                    boolean found = false;
                    int i = 0;

                    do {
                        found = i < validForwardSet.length;
                        if (!found) {
                            break;
                        }

                        found = validForwardSet[i].equals(selectedDirection);
                        if (altMode) {
                            break;
                        }

                        if (found) {
                            validForwardSet = new Direction[]{selectedDirection};
                            forwardSet = null;
                            if (!altMode) {
                                break forwardSearch;
                            }
                            break;
                        }

                        ++i;
                    } while (!altMode);

                    if (!found) {
                        forwardSet = new Direction[]{selectedDirection};
                        validForwardSet = null;
                    } else {
                        validForwardSet = new Direction[]{selectedDirection};
                    }
                }
            }
        }

        Direction[] validBackwardSet = null;
        Direction[] backwardSet = null;
        if (this.isLastHandle(handle) && this.hasRules(handle.getEdge(), false)) {
            backwardSearch: {
                validBackwardSet = this.getDirections(handle.getEdge(), false);
                Direction selectedDirection = this.findDirection(handle, false);
                if (selectedDirection != null && !selectedDirection.isNone()) {
                    boolean found = false;
                    int i = 0;

                    do {
                        found = i < validBackwardSet.length;
                        if (!found) {
                            break;
                        }

                        found = validBackwardSet[i].equals(selectedDirection);
                        if (altMode) {
                            break;
                        }

                        if (found) {
                            validBackwardSet = new Direction[]{selectedDirection};
                            backwardSet = null;
                            if (!altMode) {
                                break backwardSearch;
                            }
                            break;
                        }

                        ++i;
                    } while (!altMode);

                    if (!found) {
                        backwardSet = new Direction[]{selectedDirection};
                        validBackwardSet = null;
                    } else {
                        validBackwardSet = new Direction[]{selectedDirection};
                    }
                }
            }
        }

        // Null tells startDrag to drop the handle; this happens when neither end qualifies.
        if (validForwardSet == null && validBackwardSet == null && backwardSet == null && forwardSet == null) {
            return null;
        } else {
            SegmentList newSeg = new SegmentList();
            Edge edge = handle.getEdge();
            // Forward markers are placed around the source node; endNode is switched to the target
            // before the backward markers are built.
            Vertex endNode = edge.getSource();
            int i;
            forwardPart: {
                if (validForwardSet != null) {
                    i = 0;

                    do {
                        if (i >= validForwardSet.length) {
                            break;
                        }

                        Segment seg = this.buildArrow(validForwardSet[i], endNode, edge, true, true);
                        newSeg.add(seg);
                        ++i;
                        if (altMode) {
                            break forwardPart;
                        }
                    } while (!altMode);
                }

                if (forwardSet != null) {
                    i = 0;

                    do {
                        if (i >= forwardSet.length) {
                            break;
                        }

                        Segment seg = this.buildArrow(forwardSet[i], endNode, edge, true, false);
                        newSeg.add(seg);
                        ++i;
                        if (altMode) {
                            break forwardPart;
                        }
                    } while (!altMode);
                }

                endNode = edge.getTarget();
            }

            if (validBackwardSet != null) {
                i = 0;

                do {
                    if (i >= validBackwardSet.length) {
                        break;
                    }

                    Segment seg = this.buildArrow(validBackwardSet[i], endNode, edge, false, true);
                    newSeg.add(seg);
                    ++i;
                    if (altMode) {
                        return newSeg;
                    }
                } while (!altMode);
            }

            if (backwardSet != null) {
                i = 0;

                do {
                    if (i >= backwardSet.length) {
                        break;
                    }

                    if (altMode) {
                        return newSeg;
                    }

                    Segment seg = this.buildArrow(backwardSet[i], endNode, edge, false, false);
                    newSeg.add(seg);
                    ++i;
                } while (!altMode);
            }

            return newSeg;
        }
    }

    /**
     * Ignores its arguments and returns the shared static array of the four side codes; callers
     * replace the reference instead of writing into it.
     */
    protected Direction[] getDirections(Edge edge, boolean forward) {
        return directions;
    }

    /**
     * Returns null for a null or none direction, so no marker is drawn for it.
     */
    protected Segment buildArrow(Direction dir, Vertex vertex, Edge edge, boolean forward, boolean valid) {
        boolean altMode = RouteEngine.altMode;
        if (dir != null && !dir.isNone()) {
            RouteEngine engine = this.getDiagram().getEngine(vertex);
            GeneralPath gp = new GeneralPath(0, 14);
            float x = (float) engine.getCenterX();
            float y = (float) engine.getCenterY();
            // Distance beyond the node edge at which the marker center sits, on top of half the
            // node's width or height.
            float size = 12.5F;
            // M rotates the shape points so the arrow faces the chosen side of the node.
            float[] M = null;
            arrowSide: {
                // Taking the first side test that matches, forward ends (and every end when curved
                // is false) use the identity matrix on the north side. The arrow's tip at y -7.5
                // then points away from the node. Backward ends in curved mode use the opposite
                // matrices, so their arrows point toward the node.
                if (forward || !this.curved) {
                    if (dir.isNorth()) {
                        M = new float[]{1.0F, 0.0F, 0.0F, 1.0F};
                        y -= (float) engine.getHeight() * 0.5F + size;
                        if (!altMode) {
                            break arrowSide;
                        }
                    }

                    if (dir.isEast()) {
                        M = new float[]{0.0F, 1.0F, -1.0F, 0.0F};
                        x += (float) engine.getWidth() * 0.5F + size;
                        if (!altMode) {
                            break arrowSide;
                        }
                    }

                    if (dir.isSouth()) {
                        M = new float[]{-1.0F, 0.0F, 0.0F, -1.0F};
                        y += (float) engine.getHeight() * 0.5F + size;
                        if (!altMode) {
                            break arrowSide;
                        }
                    }

                    // Any direction that is not north, east or south falls to the west placement
                    // here.
                    M = new float[]{0.0F, -1.0F, 1.0F, 0.0F};
                    x -= (float) engine.getWidth() * 0.5F + size;
                    if (!altMode) {
                        break arrowSide;
                    }
                }

                if (dir.isSouth()) {
                    M = new float[]{1.0F, 0.0F, 0.0F, 1.0F};
                    y += (float) engine.getHeight() * 0.5F + size;
                    if (!altMode) {
                        break arrowSide;
                    }
                }

                if (dir.isWest()) {
                    M = new float[]{0.0F, 1.0F, -1.0F, 0.0F};
                    x -= (float) engine.getWidth() * 0.5F + size;
                    if (!altMode) {
                        break arrowSide;
                    }
                }

                if (dir.isNorth()) {
                    M = new float[]{-1.0F, 0.0F, 0.0F, -1.0F};
                    y -= (float) engine.getHeight() * 0.5F + size;
                    if (!altMode) {
                        break arrowSide;
                    }
                }

                // Any direction that is not south, west or north falls to the east placement for
                // curved backward ends.
                M = new float[]{0.0F, -1.0F, 1.0F, 0.0F};
                x += (float) engine.getWidth() * 0.5F + size;
            }
            return this.finishArrowPath(gp, dir, x, y, valid, forward, edge, vertex, M);
        } else {
            return null;
        }
    }

    /**
     * Each shape point (px, py) is mapped to (x + px*M0 + py*M2, y + px*M1 + py*M3), then the
     * outline is closed. With the quarter-turn matrix {0, 1, -1, 0}, the arrow tip (0, -7.5) lands
     * at (x + 7.5, y).
     */
    private Segment finishArrowPath(GeneralPath gp, Direction dir, float x, float y, boolean valid, boolean forward, Edge edge, Vertex vertex, float[] M) {
        boolean altMode = RouteEngine.altMode;
        float[] pts = valid ? ARROW_POINTS : CROSS_POINTS;
        gp.moveTo(x + pts[0] * M[0] + pts[1] * M[2], y + pts[0] * M[1] + pts[1] * M[3]);
        int i = 2;

        do {
            if (i >= pts.length) {
                gp.closePath();
                break;
            }

            gp.lineTo(x + pts[i] * M[0] + pts[i + 1] * M[2], y + pts[i] * M[1] + pts[i + 1] * M[3]);
            i += 2;
        } while (!altMode);

        // A rejected side yields a list holding the valid arrow first, then a red X-shaped outline
        // from CROSS_POINTS.
        if (valid) {
            return new PathSegment(gp, Color.green, Color.black);
        } else {
            SegmentList list = new SegmentList();
            // The recursive call passes valid as true, which returns a single green PathSegment,
            // so the recursion stops after one level.
            list.add(this.buildArrow(dir, vertex, edge, forward, true));
            list.add(new PathSegment(gp, Color.red, Color.black));
            return list;
        }
    }

    /**
     * Only the presence of the map matters; the edge is ignored, so every edge shares the same
     * answer.
     */
    protected boolean hasRules(Edge edge, boolean forward) {
        return forward ? this.forwardRules != null : this.backwardRules != null;
    }

    public RuleMap getForwardRules() {
        return this.forwardRules;
    }

    public void setForwardRules(RuleMap forwardRules) {
        this.forwardRules = forwardRules;
    }

    public RuleMap getBackwardRules() {
        return this.backwardRules;
    }

    public void setBackwardRules(RuleMap backwardRules) {
        this.backwardRules = backwardRules;
    }

    public float getMaxDistance() {
        return this.maxDistance;
    }

    /**
     * Changes apply to later findDirection calls, including the one in finishDrag.
     */
    public void setMaxDistance(float maxDiff) {
        this.maxDistance = maxDiff;
    }

    public boolean isCurved() {
        return this.curved;
    }

    /**
     * Only affects backward ends: when false they get the same outward-facing orientation as
     * forward ends.
     */
    public void setCurved(boolean curved) {
        this.curved = curved;
    }

    static {
        // Order of the offered sides in buildSegment, and so the order their markers are added.
        directions = new Direction[]{Direction.of((byte) 1), Direction.of((byte) 4), Direction.of((byte) 2), Direction.of((byte) 8)};
        BASE_SIZE = 5;
        OFFSET = BASE_SIZE * 2;
        MARGIN = BASE_SIZE * 3;
        // Seven points tracing a closed arrow: a shaft from y 7.5 to 0 and a head widening to x
        // ±5, with the tip at y -7.5.
        ARROW_POINTS = new float[]{-BASE_SIZE / 3.0F, BASE_SIZE * 1.5F, -BASE_SIZE / 3.0F, 0, -BASE_SIZE, 0, 0, -(BASE_SIZE * 1.5F), BASE_SIZE, 0, BASE_SIZE / 3.0F, 0, BASE_SIZE / 3.0F, BASE_SIZE * 1.5F};
        ARROW_INSET = BASE_SIZE * 0.5F;
        ARROW_HALF = BASE_SIZE;
        ARROW_LENGTH = BASE_SIZE * 1.5F;
        // Twelve points tracing an X outline, with arms reaching ±7.5 and half-width set by
        // ARROW_INSET and ARROW_HALF.
        CROSS_POINTS = new float[]{0, ARROW_INSET, ARROW_HALF, ARROW_LENGTH, ARROW_LENGTH, ARROW_HALF, ARROW_INSET, 0, ARROW_LENGTH, -ARROW_HALF, ARROW_HALF, -ARROW_LENGTH, 0, -ARROW_INSET, -ARROW_HALF, -ARROW_LENGTH, -ARROW_LENGTH, -ARROW_HALF, -ARROW_INSET, 0, -ARROW_LENGTH, ARROW_HALF, -ARROW_HALF, ARROW_LENGTH};
    }
}
