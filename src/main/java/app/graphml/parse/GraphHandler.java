/*
 * Output query handler that forwards each query to the DataMapper given at construction, so all of
 * the writing logic for a query lives there.
 */
package app.graphml.parse;

import app.graphml.parse.output.GraphMLWriteException;
import app.graphml.parse.output.OutputQuery;
import app.graphml.parse.output.OutputQueryHandler;

/**
 *  Passes output queries on to the owner.
 */
class GraphHandler implements OutputQueryHandler {

  private final DataMapper owner;

  GraphHandler(DataMapper context) throws GraphMLWriteException {
    owner = context;
  }

  public void handle(OutputQuery item) throws GraphMLWriteException {
    // Any GraphMLWriteException from the mapper reaches the caller unchanged.
    owner.handleOutputQuery(item);
  }
}
