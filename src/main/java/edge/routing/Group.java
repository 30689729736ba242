package edge.routing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Route inputs whose segments at the partition's depth share the span. Members are kept once.
 */
class Group {
    final Partition partition;
    final List members = new ArrayList();
    final Interval span;

    Group(Partition partition, RouteInput input) {
        this.partition = partition;
        // A new group takes its span from the first input's segment at this depth.
        this.span = input.edgeAt(partition.depth).getInterval();
        add(input);
    }

    Group(Partition partition, Group a, Group b, Interval isec) {
        this.partition = partition;
        // A merged group takes the given intersection as its span, not either of the old spans.
        this.span = isec;
        // Members of a come before those of b, and repeats are dropped.
        addAll(a.members);
        addAll(b.members);
    }

    static void sortMembers(Group g) {
        Collections.sort(g.members, new OrderComparator(g.partition));
    }

    void add(RouteInput input) {
        // The contains check makes each add linear in the number of members.
        if (!members.contains(input)) {
            members.add(input);
        }
    }

    void addAll(Collection inputs) {
        for (Iterator it = inputs.iterator(); it.hasNext(); ) {
            add((RouteInput) it.next());
        }
    }

    void merge(Group g) {
        addAll(g.members);
    }

    boolean covers(Collection inputs) {
        return members.containsAll(inputs);
    }

    /**
     * Bigger groups cost less, so the widest sharing is taken first.
     */
    double cost() {
        // Example: three members cost -3, which is below the -2 of a two-member group.
        return -members.size();
    }
}
