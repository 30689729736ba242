package graphml.ports;

/** A default serializer of a GraphMLContext. */
final class bG implements g {
}
