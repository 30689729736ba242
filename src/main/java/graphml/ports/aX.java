package graphml.ports;

/** The label reader of a GraphMLContext. */
final class aX implements a.b.b.a.e {

	aX(GraphMLContext outer) {
	}
}
