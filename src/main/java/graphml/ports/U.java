package graphml.ports;

/** A default path binding of a GraphMLContext. */
final class U extends b5 {
}
