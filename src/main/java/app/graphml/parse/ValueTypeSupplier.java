package app.graphml.parse;

import app.graphml.parse.input.InputQuery;
import app.graphml.parse.input.ValueParser;

/**
 *  Creates the value parser for a queried key.
 */
interface ValueTypeSupplier {
  /**
   * Called per query; the implementations shown return a new parser each time.
   */
  public ValueParser createParser(InputQuery item);
}
