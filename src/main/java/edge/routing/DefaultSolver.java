/*
 * Supplies the router configuration, preferring the inherited one and otherwise building a
 * BoundsLayout with a DefaultStrategy plus spacing and order rules.
 */
package edge.routing;

class DefaultSolver extends RouteUtils {

    protected RouterConfig createLayout(RoutingStrategy s) {
        BoundsLayout al;

        al= new BoundsLayout(s, null);

        al.addRule(new SpacingRule());
        al.addRule(new OrderRule());

        return al;
    }

    private RouterConfig cachedLayout;
    /**
     * The result is memoized: once it is non-null, later calls return the same instance without
     * asking super again.
     */
    public RouterConfig getLayout() {
        if(cachedLayout == null) cachedLayout = super.getLayout();
        if(cachedLayout == null) cachedLayout = createLayout(new DefaultStrategy());
        return cachedLayout;
    }
}
