package graphml.ports;

/** A reader that GraphMLContext registers with the I/O base. */
final class at extends a.b.b.a.D {
}
