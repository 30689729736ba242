package graphml.ports;

/** A reader that GraphMLContext registers with the I/O base. */
final class aV extends a.b.b.a.D {

	/**
	 * This constructor is package-private, so only code in graphml.ports can create this reader.
	 */
	aV(GraphMLContext outer) {
	}
}
