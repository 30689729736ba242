package graphml.ports;

/** The element factory of a GraphMLContext for a diagram graph without an a.c.b.T. */
final class G extends a.b.b.a.J {
}
