package graphml.ports;

/** The group reader of a GraphMLContext. */
final class aW implements a.b.b.a.e {

	aW(GraphMLContext outer) {
	}
}
