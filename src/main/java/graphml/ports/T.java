package graphml.ports;

/** A default path binding of a GraphMLContext. */
final class T extends b5 {
}
