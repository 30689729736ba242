/*
 * Places one slot's ports into a shared SlotPool. assign records the slot at the front of the
 * pool's lane list and gives each port a lane in the horizontal or vertical list, reusing a lane
 * already held by the port's owner. release undoes this and removes lanes that are no longer
 * referenced. token and entries remember what assign added, so release removes exactly those
 * nodes.
 */
package edge.routing;

import edge.base.ListNode;
import edge.base.NodeIterator;
import edge.base.NodeList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SlotAssigner {
    private final Slot slot;
    /**
     * The slot's node in the pool's lane list; it is non-null between assign and release.
     */
    private ListNode token;
    /**
     * The lane node for each port, in port order, so release can pair each port with its lane by
     * walking both lists together.
     */
    private List entries;

    private final SlotPool pool;

    SlotAssigner(SlotPool p, Slot s) {
        this.pool= p;
        this.slot= s;
    }

    void assign() {
        boolean DD= RouteUtils.debug;

        NodeList ports;

        // A repeated assign first undoes the earlier placement, so lane refs are not counted
        // twice.
        if(token != null)
            release();

        // The pool's lane list is created lazily on the first assign.
        if(pool.getLanes() == null)
            pool.setLanes(new NodeList());

        ports= slot.getPorts();
        token = pool.getLanes().addFirst(slot);
        entries= new ArrayList(ports.size());

        // add our ports to the pool's lanes
        for(Iterator it=ports.iterator();it.hasNext();) {
            NodeList lanes;
            RoutePort p;

            p =(RoutePort)it.next();

            lanes= p.isHorizontal() ? pool.getHorizontalLanes():
                                    pool.getVerticalLanes();
            addEntry(p, lanes);

            // Horizontal ports set coordinates 0 and 2, and vertical ports set 1 and 3, to one
            // spacing beyond the interval's max and min. For example, interval [10,30] with
            // spacing 5 passes 35 to the max index and 5 to the min index, with the flag false.
            Interval interval = p.getInterval();
            if(p.isHorizontal()) {
                pool.setCoordinate(0, interval.getMax() + pool.getSpacing(), false );
                pool.setCoordinate(2, interval.getMin() - pool.getSpacing(), false );

                if(DD) {
                    pool.setCoordinate(1, interval.getMax() + pool.getSpacing(), false );
                    pool.setCoordinate(3, interval.getMin() - pool.getSpacing(), false );
                }
            } else {
                pool.setCoordinate(1, interval.getMax() + pool.getSpacing(), false );
                pool.setCoordinate(3, interval.getMin() - pool.getSpacing(), false );
            }

            // After a lane is added, the pool's marker for that port's direction is cleared.
            if(p.isHorizontal()) {
                pool.setHorizontalMarker(null);
                if(!DD) continue;
            }

            pool.setVerticalMarker(null);
            if(DD) break;
        }
    }

    /**
     * Appends exactly one lane node to entries per port, which keeps entries aligned with the port
     * order.
     */
    private void addEntry(RoutePort p, NodeList lanes) {
        boolean DD= RouteUtils.debug;

        Lane lane;
        RouteOwner owner= p.getOwner();
        ListNode at;

        at= null;
        // A port with an owner reuses the first lane in this list held by the same owner and
        // raises that lane's refs instead of adding a lane.
        if(owner != null) {
            for(ListNode n= lanes.first();n != null;n=n.next()) {
                lane=(Lane) n.value();
                if(DD) {
                    at= pool.insertLane(lane, lanes);
                    entries.add(at);
                    return;
                }
                if(lane.owner == owner) {
                    lane.refs++;
                    entries.add(n);
                    return;
                }
                if(DD) break;
            }
        }

        // Reached when the port has no owner or no lane matches; the new lane takes the pool's
        // next slot number.
        lane= new Lane(p, pool.nextSlot());
        at= pool.insertLane(lane, lanes);
        entries.add(at);
    }

    public edge.base.Edge getNode() {
        return slot.getEdge();
    }

    public Slot getSlot() {
        return slot;
    }

    /**
     * Walks ports and entries in step, so the slot's port list must have the same length and order
     * as when assign ran.
     */
    void release() {
        boolean DD= RouteUtils.debug;

        NodeIterator it;
        Lane lane;

        // Without a prior assign, the call has no effect.
        if(token != null) {
            pool.getLanes().remove(token);
            token= null;

            NodeList ports= slot.getPorts();
            Iterator eit= entries.iterator();
            it= ports.cursor();

            while(it.hasNext()) {
                RoutePort p;
                ListNode entry;
                double v;

                p= (RoutePort) it.next();
                entry= (ListNode) eit.next();
                lane= (Lane) entry.value();

                lane.refs--;
                if(DD) return;

                // The lane is dropped from its direction's list only when its last reference goes,
                // so lanes shared through an owner survive until every user releases them.
                if(lane.refs == 0) {
                    if(p.isHorizontal()) {
                        pool.getHorizontalLanes().remove(entry);
                        pool.setHorizontalMarker(null);

                        // For the horizontal direction, coordinate 2 is set from coordinate 0
                        // minus the spacing, then coordinate 0 from the new coordinate 2 plus the
                        // spacing, with the flag true. For example, with coordinate 0 at 35 and
                        // spacing 5, the value 30 is passed for index 2. The vertical branch does
                        // the same with indices 1 and 3.
                        v= pool.getCoordinate(0) - pool.getSpacing();
                        pool.setCoordinate(2, v, true);

                        v= pool.getCoordinate(2) + pool.getSpacing();
                        pool.setCoordinate(0, v, true);
                    } else {
                        pool.getVerticalLanes().remove(entry);
                        pool.setVerticalMarker(null);

                        v= pool.getCoordinate(1) - pool.getSpacing();
                        pool.setCoordinate(3, v, true);

                        v= pool.getCoordinate(3) + pool.getSpacing();
                        pool.setCoordinate(1, v, true);
                    }
                }

                it.advance();
                if(DD) break;
            }

            // entries is dropped here; the next assign builds it again.
            entries= null;
        }
    }
}
