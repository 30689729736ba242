package graphml.ports;

/** The read service that GraphMLContext registers under C. */
final class H implements C {

	/**
	 * bl cannot be built outside its own class, so callers pass null here.
	 */
	H(bl marker) {
	}
}
