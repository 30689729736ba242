package app.graphml.parse.input;

/**
 * Is offered each key definition of a document and may add value parsers for it.
 */
public interface QueryHandler {
  /**
   * Adds parsers with addParser; the reader calls handlers in the order added.
   */
  public void handle(InputQuery item) throws GraphMLParseException;
}
