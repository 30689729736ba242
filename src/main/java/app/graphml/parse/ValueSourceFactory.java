package app.graphml.parse;

import app.data.DataAcceptor;
import app.graphml.parse.input.InputQuery;

/**
 * Creates the data acceptor that receives the values read for a queried key.
 */
interface ValueSourceFactory {
  public DataAcceptor create(InputQuery item);
}
