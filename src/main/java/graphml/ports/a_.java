package graphml.ports;

/** The read service that GraphMLContext registers under K. */
final class a_ implements K {

	/**
	 * This constructor is package-private, so only code in graphml.ports can create this service.
	 */
	a_(GraphMLContext outer) {
	}
}
