/*
 * Resolves the data acceptor for an input query from the data registry of the query's parse
 * context, using a key fixed at construction.
 */
package app.graphml.parse;

import app.data.DataAcceptor;
import app.graphml.parse.input.InputQuery;

/**
 * Looks up the data acceptor registered under the given key.
 */
class DataProviderSource implements ValueSourceFactory {

  private final DataMapper owner;
  private final Object dataProviderKey;


  DataProviderSource(DataMapper context, Object key){
    owner = context;
    dataProviderKey = key;
  }

  public DataAcceptor create(InputQuery item){
    // The cast fails with ClassCastException if the registered provider is not a DataAcceptor.
    return (DataAcceptor) item.getContext().getDataRegistry().getDataProvider(dataProviderKey);
  }

}
