package edge.routing;

import java.util.ArrayList;
import java.util.List;

/**
 * Two consecutive corners joined by one diagonal, from the cut before the first bend to the
 * cut after the second; the short segment between them drops out. Both spans already carry
 * their widths, so the width flag is not kept.
 */
class MergedSegment implements SegmentPath {
    private final SegmentSpan first;
    private final SegmentSpan second;

    MergedSegment(SegmentSpan first, SegmentSpan second, boolean trackWidth) {
        this.first = first;
        this.second = second;
    }

    public List getPath() {
        List path = new ArrayList();
        // The path has only two points, from first's cut start to second's cut end; the bends
        // themselves are left out.
        path.add(first.cutStart());
        path.add(second.cutEnd());
        return path;
    }
}
