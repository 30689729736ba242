/*
 * Returns the one data acceptor supplied at construction for every input query, so all queries
 * store into that same acceptor and the query itself is ignored.
 */
package app.graphml.parse;

import app.data.DataAcceptor;
import app.graphml.parse.input.InputQuery;

/**
 * Always returns the same data acceptor
 */
class FixedSourceFactory implements ValueSourceFactory {

  private final DataMapper owner;
  private final DataAcceptor dataAcceptor;

  FixedSourceFactory(DataMapper context, DataAcceptor dataAcceptor) {
    owner = context;
    this.dataAcceptor = dataAcceptor;
  }

  public DataAcceptor create(InputQuery item) {
    return dataAcceptor;
  }
}
