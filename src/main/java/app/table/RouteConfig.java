/*
 * Holds a name plus one slot for each edge-visual configuration part; every slot except the final
 * name stays null until code in this package assigns it.
 */
package app.table;

/**
 * A named edge-visual configuration: one part for each key type.
 */
final class RouteConfig {
    final String name;
    cq routeOptions;
    is nodeCost;
    iK heuristic;
    fk nodeFilter;
    h0 nodeComparator;
    PathCalculator pathCalculator;
    k4 pathNodeFactory;
    C expansionCallback;
    fZ traversalCost;
    ba nodeReuseHandler;
    BendHandler bendHandler;
    v searchListener;
    kR nodeAccess;
    c7 searchObserver;
    y routeObserver;
    du pathCalculatorHelper;

    RouteConfig(String name) {
        this.name = name;
    }
}
