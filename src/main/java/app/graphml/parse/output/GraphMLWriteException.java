package app.graphml.parse.output;

/**
 * Thrown when a graph cannot be written as GraphML.
 */
public class GraphMLWriteException extends Exception {

  public GraphMLWriteException(String message) {
    super(message);
  }

  /**
   * Keeps the cause so the underlying XML stream error stays reachable from the exception.
   */
  public GraphMLWriteException(String message, Throwable cause) {
    super(message, cause);
  }
}
