package graphml.ports;

/** A default path binding of a GraphMLContext. */
final class O extends b5 {
}
