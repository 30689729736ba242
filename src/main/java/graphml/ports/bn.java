package graphml.ports;

/** A default serializer of a GraphMLContext. */
final class bn implements g {
}
