package app.graphml.parse;

/** The key under which a GraphML reader or writer finds the service of this kind. */
public interface F {
}
