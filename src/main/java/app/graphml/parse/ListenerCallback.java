package app.graphml.parse;

import app.graphml.parse.input.ParseContext;
import app.graphml.parse.output.WriteContext;

/**
 * Maps identifiers while writing and while reading.
 */
public interface ListenerCallback {

  /**
   * Called with an identifier in a writing context
   */
  public String onWrite(String identifier, WriteContext context);

  /**
   * Called with an identifier in a reading context
   */
  public String onRead(String identifier, ParseContext context);
}
