package graphml.ports;

/** A serializer of a GraphMLContext. */
public interface g {
}
