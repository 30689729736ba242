package app.graphml.parse;

import app.data.DataProvider;
import app.graphml.parse.output.OutputQuery;

class RegistryDataFactory implements DataProviderFactory {

  private final Object registryTag;
  private final DataMapper parent; 

  RegistryDataFactory(DataMapper parentHandler, Object registryTag) {
    parent = parentHandler;
    this.registryTag = registryTag;
  }

  /**
   * Looked up on each query from the graph being written, so each graph supplies its own provider
   * for the tag.
   */
  public DataProvider getDataProvider(OutputQuery item) {
    return item.getContext().getGraph().getDataProvider(registryTag);
  }
}
