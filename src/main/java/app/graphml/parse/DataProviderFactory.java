package app.graphml.parse;

import app.data.DataProvider;
import app.graphml.parse.output.OutputQuery;

/**
 * Gives the data provider whose values a write rule writes.
 */
interface DataProviderFactory {
  /**
   * Returning null makes the rule write nothing for that query.
   */
  public DataProvider getDataProvider(OutputQuery item);
}
