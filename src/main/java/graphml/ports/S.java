package graphml.ports;

/** A default path binding of a GraphMLContext. */
final class S extends b5 {
}
