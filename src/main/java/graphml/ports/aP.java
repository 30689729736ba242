package graphml.ports;

/** A writer that GraphMLContext registers with the I/O base. */
final class aP implements a.b.b.b.H {

	/**
	 * This must stay public because it implements the interface method a of a.b.b.b.H.
	 */
	public void a(final a.b.b.b.s event) {
	}
}
