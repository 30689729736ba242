package app.graphml.parse.output;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the output handlers for the graph of a write context.
 */
public class OutputQuery {

  private final WriteContext context;
  private final List handlers = new ArrayList();

  public OutputQuery(WriteContext context) {
    this.context = context;
  }

  public WriteContext getContext() {
    return context;
  }

  public void addOutputHandler(OutputHandler handler) {
    handlers.add(handler);
  }

  /**
   * Returns the handlers added so far, in the order they were added.
   */
  public List getOutputHandlers() {
    // Returns the live list, not a copy, so handlers added later show up in it and their position
    // sets their key id.
    return handlers;
  }
}
