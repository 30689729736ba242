package graphml.ports;

/** The write service of a GraphMLContext for a diagram graph with an a.c.b.T. */
final class j implements a.b.b.b.k {

	/**
	 * This constructor is package-private, so only code in graphml.ports can create this service.
	 */
	j(a.c.b.T label, a.k.K graph) {
	}
}
