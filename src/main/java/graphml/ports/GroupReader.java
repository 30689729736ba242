package graphml.ports;

/** The group reader of a GraphMLContext. */
final class GroupReader implements a.b.b.a.e {

	/**
	 * This constructor is package-private, so only code in graphml.ports can create this reader.
	 */
	GroupReader(GraphMLContext outer) {
	}
}
