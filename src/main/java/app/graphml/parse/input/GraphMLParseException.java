package app.graphml.parse.input;

/**
 * Thrown when a GraphML document cannot be read.
 */
public class GraphMLParseException extends Exception {

  public GraphMLParseException(String message) {
    super(message);
  }

  /**
   * Keeps the XML parser's exception as the cause.
   */
  public GraphMLParseException(String message, Throwable cause) {
    super(message, cause);
  }
}
