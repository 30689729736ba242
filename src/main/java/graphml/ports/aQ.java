package graphml.ports;

/** The port reader of a GraphMLContext. */
final class aQ implements a.b.b.a.e {

	aQ(GraphMLContext outer) {
	}
}
