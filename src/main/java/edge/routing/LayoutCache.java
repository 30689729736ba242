/*
 * Caches RouteInput objects for edges, either shared through a LayoutKey or held per edge, so
 * repeated lookups reuse one input. itemFor and itemForNode create inputs on demand. bind and
 * register link edges to keys, and the ready flag is only stored and read.
 */
package edge.routing;

import edge.base.Edge;

import java.util.HashMap;

public class LayoutCache {
    private final RouterContext context;
    /**
     * Edge-to-key links, written by bind, register and itemForNode; a linked edge always resolves
     * through itemByKey.
     */
    private final edge.base.EdgeMap keyByEdge;
    private final HashMap itemByKey;
    private final edge.base.EdgeMap itemByNode;
    private final edge.base.EdgeMap itemByPlain;
    private boolean ready;

    public LayoutCache(
        RouterContext context
    ) {
        this.context= context;
        keyByEdge= edge.util.MapFactory.create();
        itemByKey= new HashMap();
        itemByNode= edge.util.MapFactory.create();
        itemByPlain= edge.util.MapFactory.create();
    }

    /**
     * The first request for a key creates and stores its input; every later request with an equal
     * key returns that same instance.
     */
    public RouteInput itemFor(LayoutKey key) {
        RouteInput result;

        result= (RouteInput) itemByKey.get(key);
        if(result == null) {
            result= new RouteInput(key, context);
            itemByKey.put(key, result);
        }

        return result;
    }

    /**
     * Lookups are tried in this order: an edge bound to a key shares that key's input (created if
     * absent); next comes an input set by register; then excluded edges get null; then a cached
     * plain input; otherwise a new input is built for a routable edge. Null is returned when no
     * case applies.
     */
    public RouteInput itemForNode(Edge e) {
        RouteInput result;
        LayoutKey key;

        result= null;
        key= keyOf(e);

        if(key != null) {
            result= (RouteInput) itemByKey.get(key);
            if(result == null) {
                result= new RouteInput(key, context);
                itemByKey.put(key, result);
            }
        } else if(itemByNode.get(e) != null) {
            result= (RouteInput) itemByNode.get(e);
        } else if(context.getConfig().isExcluded(e, e.getKind())) {
            // skip
        } else if((result=(RouteInput) itemByPlain.get(e)) == null &&
                  RouteUtils.isRoutable(e, context.getBounds())) {
            RouteInput ni;
            ni= new RouteInput(e, context);

            // An input with a count of zero is neither cached nor returned, so the method yields
            // null and a later call builds it again.
            if(ni.getCount() > 0) {
                itemByPlain.put(e, result=ni);

                // When the new input has a key, the edge is bound to it, so later calls take the
                // keyed path first.
                if(result.key != null) {
                    keyByEdge.put(e, result.key);
                    itemByKey.put(result.key, result);
                }
            }
        }

        return result;
    }

    public void bind(Edge e, LayoutKey key) {
        keyByEdge.put(e, key);
    }

    public LayoutKey keyOf(Edge e) {
        return (LayoutKey) keyByEdge.get(e);
    }

    /**
     * Makes i the input for e. When i has a key, e is bound to it, so itemForNode returns i
     * through the keyed branch rather than the itemByNode branch.
     */
    void register(Edge e, RouteInput i) {
        itemByNode.put(e, i);

        if(i.key != null) {
            itemByKey.put(i.key, i);
            keyByEdge.put(e, i.key);
        }
    }

    boolean isReady() {
        return ready;
    }

    void setReady(boolean ready) {
        this.ready= ready;
    }
}
