package graphml.ports;

/** A reader that GraphMLContext registers with the I/O base. */
final class a_2 extends a.b.b.a.D {
}
