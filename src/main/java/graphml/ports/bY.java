package graphml.ports;

/** A default serializer of a GraphMLContext. */
final class bY implements g {
}
