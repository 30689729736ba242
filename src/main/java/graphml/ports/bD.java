package graphml.ports;

/** A default serializer of a GraphMLContext. */
final class bD implements g {
}
