package graphml.ports;

/** A read listener of a GraphMLContext. */
final class k {

	/**
	 * This constructor is package-private, so only code in graphml.ports can create this listener.
	 */
	k(GraphMLContext outer) {
	}
}
