package edge.routing;

/**
 * Access token of PairScanner; only its type counts.
 */
final class ScannerAccess extends Sentinel {
}
