package app.graphml.parse;

import app.data.DataAcceptor;
import app.graphml.parse.input.InputQuery;
import app.util.Maps;

import java.util.WeakHashMap;

/**
 * Creates a data acceptor backed by a weak hash map
 */
class WeakHashMapSourceFactory implements ValueSourceFactory {

  private final DataMapper owner;


  WeakHashMapSourceFactory(DataMapper context) {
    owner = context;
  }

  /**
   * Each query gets its own fresh weak map. Values are unshared, and entries vanish when their
   * keys become unreachable.
   */
  public DataAcceptor create(InputQuery item) {
    return Maps.createDataMap(new WeakHashMap());
  }
}
