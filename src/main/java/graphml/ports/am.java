package graphml.ports;

/** The read service that GraphMLContext registers under aD. */
final class am implements aD {

	/**
	 * This constructor is package-private, so only code in graphml.ports can create this service.
	 */
	am(GraphMLContext outer) {
	}
}
