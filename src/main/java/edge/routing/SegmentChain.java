/*
 * Builds a list of path parts from a route's segments. Each pair of consecutive segments that
 * turns between vertical and horizontal becomes a SegmentSpan, and two adjacent spans are merged
 * into a MergedSegment when they share a node with room on both sides. With trackWidth, widths are
 * taken from the input list in order; otherwise a half width from the context is set and the
 * widths are clamped by adjustWidth. toPath joins the parts' paths into one PolyPath.
 */
package edge.routing;

import diagram.geom.LineSegment;
import diagram.graph.PolyPath;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class SegmentChain {
    private final List segments;
    private final RoutingContext context;

    SegmentChain(RoutingContext context, RouteInput input, boolean trackWidth) {
        this.context = context;
        LineSegment[] sources = input.getSegments();
        List parts = new ArrayList();
        // The half width is half the context's maximum width, scaled by the default width factor.
        double halfWidth = context.getMaxWidth() / 2.0 * RoutingContext.getDefaultWidth();

        SegmentSpan current = null;
        // Widths are read one per turn only when tracking widths and when the input has a list; a
        // short or missing list yields 0.0 for the remaining turns.
        Iterator widthIt = (trackWidth && input.widths != null) ? input.widths.iterator() : Collections.EMPTY_LIST.iterator();

        for (int i = 0; i < sources.length - 1; ++i) {
            LineSegment first = sources[i];
            LineSegment second = sources[i + 1];
            boolean verticalFirst = RouteUtils.isVertical(first);
            // Only a change between vertical and horizontal makes a span; collinear neighbours are
            // passed over.
            if (verticalFirst != RouteUtils.isVertical(second)) {
                SegmentSpan next;
                if (trackWidth) {
                    double w = widthIt.hasNext() ? ((Double) widthIt.next()).doubleValue() : 0.0;
                    next = SegmentSpan.createWithWidth(first, second, input, i, w);
                } else {
                    next = SegmentSpan.create(first, second, input, i, sources.length - 1, RoutingContext.getCostFactor(context));
                    next.setHalfWidth(halfWidth);
                }

                if (canMerge(current, next)) {
                    // Without width tracking, a merged pair is clamped only on its outer ends:
                    // current at its start and next at its end.
                    if (!trackWidth) {
                        adjustWidth(current, true, false);
                        adjustWidth(next, false, true);
                    }
                    parts.add(new MergedSegment(current, next, trackWidth));
                    // A merge consumes both spans, so the next span cannot merge with either of
                    // them.
                    current = null;
                } else if (current != null) {
                    // A span that cannot merge is clamped at both of its nodes and emitted, and
                    // next waits for a partner.
                    if (!trackWidth) {
                        adjustWidth(current, true, true);
                    }
                    parts.add(current);
                    current = next;
                } else {
                    current = next;
                }
            }
        }

        // The last unmerged span is emitted here.
        if (current != null) {
            if (!trackWidth) {
                adjustWidth(current, true, true);
            }
            parts.add(current);
        }

        this.segments = parts;
    }

    private boolean canMerge(SegmentSpan a, SegmentSpan b) {
        if (a == null || a.endNode != b.startNode) {
            return false;
        }
        // Merging needs the shared node to be no wider than the max width, and the two spans'
        // available lengths, each capped by the outer node's length times the scale, must cover
        // it; for example, a shared width of 10 with caps 4 and 7 gives 11, which is enough to
        // merge.
        double nodeWidth = a.endNode.getLength();
        double availA = Math.min(a.getExtent(), a.startNode.getLength() * context.getScale());
        double availB = Math.min(b.getExtent(), b.endNode.getLength() * context.getScale());
        if (nodeWidth > context.getMaxWidth() || availA + availB < nodeWidth) {
            return false;
        }
        // Spans on the same route or at the same bend are never merged.
        if (a.getRoute() == b.getRoute() || a.getBend() == b.getBend()) {
            return false;
        }
        return true;
    }

    /**
     * The width becomes the smaller chosen node length times the scale, but never more than the
     * span's extent; with neither end clamped, only the extent applies.
     */
    private void adjustWidth(SegmentSpan span, boolean clampStart, boolean clampEnd) {
        double width = Double.MAX_VALUE;
        if (clampStart) {
            width = span.startNode.getLength();
        }
        if (clampEnd) {
            width = Math.min(width, span.endNode.getLength());
        }
        span.setWidth(Math.min(context.getScale() * width, span.getExtent()));
    }

    public List getSegments() {
        return segments;
    }

    public PolyPath toPath() {
        PolyPath path = new PolyPath();
        if (segments != null && !segments.isEmpty()) {
            for (Iterator it = segments.iterator(); it.hasNext(); ) {
                // Every part is cast to SegmentPath, so both SegmentSpan and MergedSegment parts
                // must be SegmentPaths; with no parts, the path stays empty.
                SegmentPath part = (SegmentPath) it.next();
                path.add(part.getPath());
            }
        }
        return path;
    }
}
