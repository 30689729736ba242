package graphml.ports;

/** A default path binding of a GraphMLContext. */
final class P extends b5 {
}
