package app.graphml.parse;

/**
 * Marker interface.
 */
public interface Marker {

}
