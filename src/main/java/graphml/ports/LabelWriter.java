package graphml.ports;

/** The label writer of a GraphMLContext. */
final class LabelWriter implements a.b.b.b.z {

	/**
	 * This constructor is package-private, so only code in graphml.ports can create this writer.
	 */
	LabelWriter(GraphMLContext outer) {
	}
}
