package graphml.ports;

/** The group writer of a GraphMLContext. */
final class y implements a.b.b.b.z {

	y(GraphMLContext outer) {
	}
}
