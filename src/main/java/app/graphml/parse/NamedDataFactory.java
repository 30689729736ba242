/*
 * Builds an output handler for each output query from a fixed name, URI, scope and value type
 * given at construction.
 */
package app.graphml.parse;

import app.graphml.parse.output.OutputHandler;
import app.graphml.parse.output.OutputQuery;

class NamedDataFactory implements OutputHandlerFactory {

  private final String name;
  private final KeyScope scope;
  private final ValueType type;
  private final String uri;
  private final DataMapper owner; 

  NamedDataFactory(DataMapper context, String name, String uri, KeyScope scope, ValueType type) {
    owner = context;
    this.name = name;
    this.uri = uri;
    this.scope = scope;
    this.type = type;
  }

  public OutputHandler create(OutputQuery item) {
    // The query is not consulted, so every call gets a handler built from the same settings.
    return DataMapper.createOutputHandler(name, uri, scope, type);
  }
}
