package graphml.ports;

/** The read service that GraphMLContext registers under L. */
final class bm implements L {

	/**
	 * This constructor is package-private, so only code in graphml.ports can create this service.
	 */
	bm(GraphMLContext outer) {
	}
}
