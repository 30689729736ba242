package graphml.ports;

/** The port writer of a GraphMLContext. */
final class bZ implements a.b.b.b.z {

	bZ(GraphMLContext outer) {
	}
}
