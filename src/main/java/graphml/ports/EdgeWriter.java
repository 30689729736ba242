package graphml.ports;

/** The edge writer of a GraphMLContext. */
final class EdgeWriter implements a.b.b.b.z {

	/**
	 * This constructor is package-private, so only code in graphml.ports can create this writer.
	 */
	EdgeWriter(GraphMLContext outer) {
	}
}
