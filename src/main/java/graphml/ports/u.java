package graphml.ports;

/** The node reader of a GraphMLContext. */
final class u implements a.b.b.a.e {

	u(GraphMLContext outer) {
	}
}
