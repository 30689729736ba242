package edge.routing;

/**
 * Access token of ReferenceHolder and UtilityHolder; only its type counts.
 */
final class HolderAccess extends Sentinel {
}
