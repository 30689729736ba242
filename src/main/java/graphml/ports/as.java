package graphml.ports;

/** A writer that GraphMLContext registers with the I/O base. */
final class as implements a.b.b.b.H {

	/**
	 * This constructor is package-private, so only code in graphml.ports can create this writer.
	 */
	as(GraphMLContext outer) {
	}

	/**
	 * This must stay public because it implements the interface method a of a.b.b.b.H.
	 */
	public void a(final a.b.b.b.s event) {
	}
}
