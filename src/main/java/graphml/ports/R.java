package graphml.ports;

/** A default path binding of a GraphMLContext. */
final class R extends b5 {
}
