package app.graphml.parse;

import app.data.DataAcceptor;
import app.graphml.parse.input.InputQuery;
import app.util.Maps;

import java.util.WeakHashMap;

/**
 * Creates a data acceptor backed by a weak hash map
 */
class WeakMapSourceFactory implements ValueSourceFactory {

  private final DataMapper owner;


  WeakMapSourceFactory(DataMapper context) {
    owner = context;
  }

  /**
   * The query is ignored. Each call builds a fresh map, so values are never shared across queries,
   * and entries disappear once their keys become unreachable.
   */
  public DataAcceptor create(InputQuery item) {
    return Maps.createDataMap(new WeakHashMap());
  }
}
