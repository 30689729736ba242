package app.graphml.parse.output;

/**
 * Is asked, once for each graph written, for the output handlers of that graph.
 */
public interface OutputQueryHandler {
  /**
   * Adds its handlers to the query. The order in which they are added fixes their key ids.
   */
  public void handle(OutputQuery item) throws GraphMLWriteException;
}
