package edge.routing;

import diagram.data.BaseLookup;

class CompositeLookup extends BaseLookup {
    private final RouteMap routeMap;

    CompositeLookup(RouteMap routeMap) {
        this.routeMap = routeMap;
    }

    // flagged keys are answered by the primary lookup, all others by the fallback
    public Object get(Object key) {
        if (RouteMap.getFlags(routeMap).getBool(key)) {
            return RouteMap.getPrimary(routeMap) != null ? RouteMap.getPrimary(routeMap).get(key) : null;
        }
        return RouteMap.getFallback(routeMap) != null ? RouteMap.getFallback(routeMap).get(key) : null;
    }
}
