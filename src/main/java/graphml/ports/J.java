package graphml.ports;

/** The service that GraphMLContext registers under F for reading and writing. */
final class J implements app.graphml.parse.F {

	/**
	 * bl cannot be built outside its own class, so callers pass null here.
	 */
	J(bl marker) {
	}
}
