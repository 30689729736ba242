package app.graphml.parse;

import app.graphml.parse.output.OutputHandler;
import app.graphml.parse.output.OutputQuery;

/**
 * Creates the output handler of a write rule.
 */
interface OutputHandlerFactory {
  /**
   * DataMapper calls it only after finding a non-null provider.
   */
  public OutputHandler create(OutputQuery item);
}
