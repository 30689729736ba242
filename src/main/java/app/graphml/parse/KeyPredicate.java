package app.graphml.parse;

import app.graphml.parse.input.InputQuery;

/**
 * Decides whether a queried key definition is meant.
 */
public interface KeyPredicate {
  /**
   * Only matching rules add a parser for the queried key.
   */
  public boolean matches(InputQuery item);
}
