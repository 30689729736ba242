package graphml.ports;

/** The read service that GraphMLContext registers under an. */
final class aN implements an {

	/**
	 * This constructor is package-private, so only code in graphml.ports can create this service.
	 */
	aN(GraphMLContext outer) {
	}
}
