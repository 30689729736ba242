package graphml.ports;

/** A default serializer of a GraphMLContext. */
final class bd implements g {
}
