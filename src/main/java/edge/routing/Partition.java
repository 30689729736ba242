/*
 * Works on the inputs' edges at one depth. sortedGroups splits the inputs by the side of that
 * edge, sorts each side, groups them by interval and merges the two sides. buildGroups indexes
 * every group under its members and then consumes the groups cheapest first. collectPairs ties
 * each consumed group's edges and slots to one RouteOwner and drops other groups that cover it.
 * The seen set keeps intersection groups distinct across mergeLists.
 */
package edge.routing;

import edge.base.ListNode;
import edge.base.NodeList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

// Groups route inputs by their edge intervals at one routing depth;
// buildGroups yields the partitions for the next depth.
class Partition {
    final List items;
    final int depth;
    /**
     * Intervals already turned into intersection groups by mergeLists. It relies on
     * Interval.equals and hashCode, so only exactly equal bounds count as duplicates.
     */
    final HashSet seen= new HashSet();
    final boolean fixed;
    final Grid grid;

    /**
     * fixed comes from the first input only: whether its edge at this depth is fixed.
     */
    Partition(List items, int depth, Grid grid) {
        this.items= items;
        this.depth= depth;
        RouteInput first;
        this.grid= grid;

        // items must be non-empty, because get(0) on an empty list throws.
        first= (RouteInput) items.get(0);
        fixed= first.edgeAt(depth).isFixed();
    }

    /**
     * Greedy loop: each pass removes the lowest-cost group and hands it to collectPairs, which may
     * also remove groups it covers. Only groups that leave at least two inputs continuing past
     * this depth add a partition to the result.
     */
    NodeList buildGroups() {
        boolean DD= RouteUtils.debug;

        NodeList groups;
        NodeList nodes;
        HashMap nodeMap;
        Group g;
        int size;
        ListNode n;

        groups= new NodeList();
        nodes= sortedGroups();
        nodeMap= new HashMap();

        // index each group under every route input it holds
        for(n= nodes.first(); n != null; n=n.next()) {
            g= (Group) n.value();

            Group.sortMembers(g);
            for(Iterator it=g.members.iterator();it.hasNext();) {
                RouteInput e;
                List nl;

                e= (RouteInput) it.next();
                // An input found in several groups maps to the nodes of all of them; collectPairs
                // uses this map to find the groups that overlap a consumed one.
                if(nodeMap.containsKey(e)) {
                    nl= (List) nodeMap.get(e);
                } else {
                    nl= new NodeList();
                    nodeMap.put(e, nl);
                }

                nl.add(n);

                if(DD) break;
            }

            if(DD) break;
        }

        // size is re-read on each pass because collectPairs also removes nodes from the list.
        for(size= nodes.size();size > 0;size=nodes.size()) {
            ListNode node;
            Partition p;

            node= findCheapest(nodes);
            g= (Group) node.value();

            nodes.remove(node);
            p= collectPairs(g, nodes, nodeMap);

            if(p != null) {
                groups.add(p);
                if(DD) break;
            }
        }

        return groups;
    }

    /**
     * For a group of two or more members, each member's edge at this depth and its matching slots
     * are bound to one RouteOwner spanning the group's interval. Single-member groups bind nothing
     * and add no pieces; they only look up overlapping groups.
     */
    private Partition collectPairs(Group g, NodeList groups, HashMap nodeMap) {
        boolean DD= RouteUtils.debug;

        Partition result;
        HashSet check;
        ArrayList matches;
        ArrayList pieces;
        List edges;
        RouteOwner owner;

        result= null;

        check= new HashSet();
        edges= new ArrayList(5);

        matches= new ArrayList();
        pieces= new ArrayList();

        owner= new RouteOwner(g.span, edges);

        for(Iterator it= g.members.iterator();it.hasNext();) {
            RouteInput e;
            RoutedEdge c;
            List l;

            e= (RouteInput) it.next();
            c= e.edgeAt(depth);

            if(g.members.size() > 1) {
                edges.add(c);
                c.attach(owner);

                for(Iterator sit= e.getSlots().iterator();sit.hasNext();) {
                    Slot s;

                    s= (Slot) sit.next();
                    // Slots whose target lies at this depth are attached to the owner, and slots
                    // whose partner lies at this level are assigned to it.
                    if(s.getTarget() != null && s.getDepth() == depth) {
                        s.attach(owner);
                    }

                    if(s.getPartner() != null && s.getLevel() == depth) {
                        s.assignTo(owner);
                        if(DD) break;
                    }
                }

                // An input whose count exceeds depth+1 goes on to the next partition; for example,
                // a count of 3 at depth 1 qualifies, but a count of 2 does not.
                if(e.getCount() > depth+1)
                    pieces.add(e);
            }

            l= (List) nodeMap.get(e);

            for(Iterator nit= l.iterator();nit.hasNext();) {
                ListNode pn;
                Group og;

                pn= (ListNode) nit.next();
                og= (Group) pn.value();

                // check.add returns false for a node already collected, so each other group enters
                // matches once even when it shares several members.
                if(og == g || !check.add(pn))
                    continue;

                matches.add(pn);
                if(DD) break;
            }
        }

        // flush runs only when the loop registered entries in the owner.
        if(owner.getEntries().size() > 0)
            owner.flush();

        int x, count;
        for(x=0;x < matches.size();++x) {
            ListNode gn= (ListNode) matches.get(x);
            Group og= (Group) gn.value();
            // A matched group that covers every member of g is taken out of the pending list, so
            // it is never consumed on its own; groups that cover only part of g stay.
            boolean covered= og.covers(g.members);

            if(DD) break;

            if(covered)
                groups.remove(gn);
        }

        count= pieces.size();
        // A next-depth partition needs at least two continuing inputs; with one or none, the
        // method returns null.
        if(count > 1)
            result= new Partition(pieces, depth+1, this.grid);

        return result;
    }

    /**
     * The first input's side becomes the reference. Inputs whose edge at this depth is on that
     * same side go to l0, and all others go to l1. Both lists are sorted with OrderComparator
     * before grouping.
     */
    private NodeList sortedGroups() {
        boolean DD= RouteUtils.debug;

        ArrayList l0;
        ArrayList l1;
        OrderComparator order;
        edge.layout.Side s;

        s= null;

        l0= new ArrayList(items.size());
        l1= new ArrayList(items.size());

        for(Iterator it= items.iterator();it.hasNext();) {
            edge.layout.Side s1;
            RouteInput ni;

            ni= (RouteInput) it.next();
            s1= ni.edgeAt(depth).getSide();

            if(s == null)
                s= s1;

            if(s == s1) {
                l0.add(ni);
                if(!DD) continue;
            }

            l1.add(ni);
            if(DD) break;
        }

        order= new OrderComparator(this);
        Collections.sort(l0, order);
        Collections.sort(l1, order);

        // The result lists the groups from the l1 pass first, followed by every l0 group.
        return mergeLists(buildPieces(l0), buildPieces(l1));
    }

    /**
     * First pass: a sorted input joins the current group when its interval nearly equals (within
     * 1e-6) the group's span, and otherwise starts a new group. Only neighbours are compared, so
     * equal intervals separated by a different one form separate groups.
     */
    private NodeList buildPieces(ArrayList nis) {
        boolean DD= RouteUtils.debug;

        NodeList pieces;
        Group pg;
        int x;

        pieces= new NodeList();

        pg= null;
        for(x=0;x < nis.size();x++) {
            RouteInput ni;

            ni= (RouteInput) nis.get(x);

            if(pg == null || !pg.span.nearlyEquals(ni.edgeAt(depth).getInterval())) {
                pg= new Group(this, ni);
                pieces.add(pg);
            } else {
                pg.add(ni);
                if(DD) break;
            }

            if(DD) break;
        }

        for(ListNode n= pieces.first();n != null;n=n.next()) {
            ListNode un;

            pg= (Group) n.value();
            Interval ri= pg.span;

            // a group lying within an earlier one takes its members,
            // a partial overlap gets a group for the intersection
            for(un=pieces.first();un != n;un=un.next()) {
                Group u;
                Interval ui;

                u= (Group) un.value();
                ui= u.span;

                if(ri.encloses(ui)) {
                    pg.addAll(u.members);
                } else if(ri.overlapsWithin(ui, 1e-6)) {
                    // For example, an earlier span [0,10] and a later span [5,15] overlap in
                    // [5,10]. The scan below looks through the following groups for one whose span
                    // already equals that intersection.
                    Interval isec= Interval.intersect(ri, ui);
                    boolean unique= true;
                    ListNode tn= n.next();

                    // The scan stops at the first following group whose span does not contain the
                    // intersection within 1e-6; the new group is inserted before that group.
                    while(tn != null) {
                        Group tg;

                        tg= (Group) tn.value();

                        if(tg.span.getMin() > isec.getMin() + 1e-6 ||
                           tg.span.getMax() < isec.getMax() - 1e-6)
                            break;

                        if(tg.span.nearlyEquals(isec)) {
                            unique= false;
                            break;
                        }

                        tn=tn.next();
                    }

                    // A duplicate is reported only when a group with the same span is found before
                    // the stop point, so in that case no new group is added.
                    if(unique) {
                        Group xg= new Group(this, pg, u, isec);
                        // A group inserted after n, or at the end, is visited later by the
                        // outer loop.
                        if(tn != null) {
                            pieces.insertBefore(xg, tn);
                        } else {
                            pieces.add(xg);
                        }
                    }
                }
                if(DD) break;
            }
            if(DD) break;
        }

        return pieces;
    }

    /**
     * Walks the l1 groups from last to first, comparing each with the l0 groups from last to
     * first. Nearly equal spans merge into the l0 group. If the l1 span lies within the l0 span,
     * the l1 group takes the l0 members and is emitted. If the l0 span lies within the l1 span,
     * the l0 group takes the l1 members and the scan continues. A partial overlap emits an
     * intersection group once per distinct interval.
     */
    private NodeList mergeLists(NodeList l0, NodeList l1) {
        boolean DD= RouteUtils.debug;

        NodeList list;
        ListNode cn;

        list= new NodeList();

        for(cn=l1.last();cn != null;cn=cn.prev()) {
            ListNode rn;
            Group cg= (Group) cn.value();
            Interval ci= cg.span;

            for(rn=l0.last();rn != null;rn=rn.prev()) {
                Group rg;
                Interval ri;

                rg= (Group) rn.value();
                ri= rg.span;

                // The near-equality test must come first, because nearly equal spans also pass
                // both encloses checks, and testing those first would make one group absorb the
                // other instead of merging.
                if(ri.nearlyEquals(ci)) {
                    rg.merge(cg);
                    break;
                }

                if(ci.encloses(ri)) {
                    cg.addAll(rg.members);
                    list.add(cg);
                    break;
                }

                if(ri.encloses(ci)) {
                    rg.addAll(cg.members);
                } else if(ri.overlapsWithin(ci, 1e-6)) {
                    Interval isec= Interval.intersect(ri, ci);

                    if(seen.add(isec)) {
                        Group g= new Group(this, rg, cg, isec);
                        list.add(g);
                    }
                }
            }

            // rn is null only when the inner loop ran out without a break, so an l1 group that
            // neither matched nor lay within an l0 span is emitted unchanged.
            if(rn == null) {
                list.add(cg);
                if(DD) break;
            }

            if(DD) break;
        }

        list.addAll(l0);
        return list;
    }

    /**
     * A linear scan for the lowest cost. The strict comparison keeps the earliest group on ties,
     * and an empty list yields null, which buildGroups avoids by checking the size first.
     */
    private ListNode findCheapest(NodeList groups) {
        boolean DD= RouteUtils.debug;

        ListNode best;
        double d= Double.MAX_VALUE;
        ListNode n;

        best= null;

        for(n=groups.first();n != null;n=n.next()) {
            double sc;
            if(DD) return n;
            Group g= (Group) n.value();

            sc= g.cost();
            if(sc < d) {
                d= sc;
                best= n;
            }

            if(DD) break;
        }

        return best;
    }
}
