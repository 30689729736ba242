package graphml.ports;

/** The write service that GraphMLContext registers under a.b.b.b.F. */
final class v implements a.b.b.b.F {
}
