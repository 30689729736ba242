package graphml.ports;

/** A reader that GraphMLContext registers with the I/O base. */
final class bo extends a.b.b.a.D {

	/**
	 * This constructor is package-private, so only code in graphml.ports can create this reader.
	 */
	bo(GraphMLContext outer) {
	}
}
