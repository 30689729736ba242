package graphml.ports;

/** The label writer of a GraphMLContext. */
final class be implements a.b.b.b.z {

	be(GraphMLContext outer) {
	}
}
