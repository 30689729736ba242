package graphml.ports;

/** The element factory of a GraphMLContext for a diagram graph with an a.c.b.T. */
final class br extends a.b.b.a.J {
}
