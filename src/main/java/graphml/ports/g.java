package graphml.ports;

/** A serializer of a GraphMLContext. */
interface g {
}
