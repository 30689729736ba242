package app.graphml.parse;

import app.graphml.parse.output.OutputQuery;

/**
 * Decides whether a write rule applies to an output query.
 */
interface OutputFilter {
  /**
   * Rejected queries get no handler and no provider lookup.
   */
  public boolean accepts(OutputQuery item);
}
