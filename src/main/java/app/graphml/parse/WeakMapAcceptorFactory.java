package app.graphml.parse;

import app.data.DataAcceptor;
import app.graphml.parse.input.InputQuery;
import app.util.Maps;

import java.util.WeakHashMap;

/**
 * Creates a data acceptor backed by a weak hash map
 */
class WeakMapAcceptorFactory implements ValueSourceFactory {

  private final DataMapper owner;


  WeakMapAcceptorFactory(DataMapper context) {
    owner = context;
  }

  /**
   * A new weak map is made per call, so separate queries never see each other's values, and an
   * entry is dropped when its key is no longer reachable.
   */
  public DataAcceptor create(InputQuery item) {
    return Maps.createDataMap(new WeakHashMap());
  }
}
