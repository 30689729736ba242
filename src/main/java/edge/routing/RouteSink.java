package edge.routing;

import java.util.ArrayList;

/**
 * The route events a cell receives.
 */
class RouteSink extends ArrayList {
}
