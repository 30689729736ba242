/*
 * Input query handler that forwards each query to the DataMapper given at construction, so all of
 * the handling logic lives there.
 */
package app.graphml.parse;

import app.graphml.parse.input.GraphMLParseException;
import app.graphml.parse.input.InputQuery;

/**
 * Passes input queries on to the owner.
 */
class ElementHandler implements QueryHandlerAdapter {

  private final DataMapper owner;

  ElementHandler(DataMapper context) throws GraphMLParseException {
    owner = context;
  }

  public void handle(InputQuery item) throws GraphMLParseException {
    // Any GraphMLParseException from the mapper reaches the caller unchanged.
    owner.handleInputQuery(item);
  }
}
