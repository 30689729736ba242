package graphml.ports;

/** A default serializer of a GraphMLContext. */
final class bM implements g {
}
