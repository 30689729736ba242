package graphml.ports;

/** A write listener of a GraphMLContext. */
final class bL {

	/**
	 * This constructor is package-private, so only code in graphml.ports can create this listener.
	 */
	bL(GraphMLContext outer) {
	}
}
