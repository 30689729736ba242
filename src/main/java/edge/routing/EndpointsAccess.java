package edge.routing;

/**
 * Access token of EdgeEndpoints; only its type counts.
 */
final class EndpointsAccess extends Sentinel {
}
