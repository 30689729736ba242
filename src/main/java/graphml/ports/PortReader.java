package graphml.ports;

/** The port reader of a GraphMLContext. */
final class PortReader implements a.b.b.a.e {

	/**
	 * This constructor is package-private, so only code in graphml.ports can create this reader.
	 */
	PortReader(GraphMLContext outer) {
	}
}
