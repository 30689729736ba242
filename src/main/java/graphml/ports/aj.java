package graphml.ports;

/** The edge reader of a GraphMLContext. */
final class aj implements a.b.b.a.e {

	aj(GraphMLContext outer) {
	}
}
