/*
 * Supplies the same data provider, given at construction, for every output query, whatever the
 * query holds.
 */
package app.graphml.parse;

import app.data.DataProvider;
import app.graphml.parse.output.OutputQuery;

class ProvidedDataFactory implements DataProviderFactory {

  private final DataProvider dataProvider;
  private final DataMapper owner; 

  ProvidedDataFactory(DataMapper context, DataProvider dataProvider) {
    owner = context;
    this.dataProvider = dataProvider;
  }

  public DataProvider getDataProvider(OutputQuery item) {
    return dataProvider;
  }
}
