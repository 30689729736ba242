package graphml.ports;

/** A value-type handler that GraphMLContext registers for reading and writing. */
final class aw {
}
