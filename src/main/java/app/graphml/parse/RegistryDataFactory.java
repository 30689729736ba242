/*
 * Looks up a data provider on the graph of the query's write context, using a registry tag fixed
 * at construction.
 */
package app.graphml.parse;

import app.data.DataProvider;
import app.graphml.parse.output.OutputQuery;

class RegistryDataFactory implements DataProviderFactory {

  private final Object registryTag;
  private final DataMapper owner; 

  RegistryDataFactory(DataMapper context, Object registryTag) {
    owner = context;
    this.registryTag = registryTag;
  }

  public DataProvider getDataProvider(OutputQuery item) {
    // The lookup runs again on each call, so it reflects the graph's registrations at that moment.
    return item.getContext().getGraph().getDataProvider(registryTag);
  }
}
