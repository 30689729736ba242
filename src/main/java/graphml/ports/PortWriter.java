package graphml.ports;

/** The port writer of a GraphMLContext. */
final class PortWriter implements a.b.b.b.z {

	/**
	 * This constructor is package-private, so only code in graphml.ports can create this writer.
	 */
	PortWriter(GraphMLContext outer) {
	}
}
