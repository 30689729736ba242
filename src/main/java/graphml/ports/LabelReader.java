package graphml.ports;

/** The label reader of a GraphMLContext. */
final class LabelReader implements a.b.b.a.e {

	/**
	 * This constructor is package-private, so only code in graphml.ports can create this reader.
	 */
	LabelReader(GraphMLContext outer) {
	}
}
