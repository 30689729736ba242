package graphml.ports;

/** The write service that GraphMLContext registers under d. */
final class aF implements d {

	/**
	 * bl cannot be built outside its own class, so callers pass null here.
	 */
	aF(bl marker) {
	}
}
