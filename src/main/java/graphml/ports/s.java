package graphml.ports;

/** The edge writer of a GraphMLContext. */
final class s implements a.b.b.b.z {

	s(GraphMLContext outer) {
	}
}
