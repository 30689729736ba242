package graphml.ports;

/** A default serializer of a GraphMLContext. */
final class bJ implements g {
}
