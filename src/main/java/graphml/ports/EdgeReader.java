package graphml.ports;

/** The edge reader of a GraphMLContext. */
final class EdgeReader implements a.b.b.a.e {

	/**
	 * This constructor is package-private, so only code in graphml.ports can create this reader.
	 */
	EdgeReader(GraphMLContext outer) {
	}
}
