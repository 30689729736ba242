package graphml.ports;

/** The group writer of a GraphMLContext. */
final class GroupWriter implements a.b.b.b.z {

	/**
	 * This constructor is package-private, so only code in graphml.ports can create this writer.
	 */
	GroupWriter(GraphMLContext outer) {
	}
}
