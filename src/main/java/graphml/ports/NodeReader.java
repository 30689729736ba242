package graphml.ports;

/** The node reader of a GraphMLContext. */
final class NodeReader implements a.b.b.a.e {

	/**
	 * This constructor is package-private, so only code in graphml.ports can create this reader.
	 */
	NodeReader(GraphMLContext outer) {
	}
}
