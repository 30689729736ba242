/*
 * For each input query, creates a value parser that hands the work to the deserialization callback
 * given at construction.
 */
package app.graphml.parse;

import app.graphml.parse.input.CallbackValueParser;
import app.graphml.parse.input.DeserializationCallback;
import app.graphml.parse.input.InputQuery;
import app.graphml.parse.input.ValueParser;

class CallbackParserFactory implements ValueTypeSupplier {

  private final DeserializationCallback deserializationCallback;
  private final DataMapper owner; 

  CallbackParserFactory(DataMapper context, DeserializationCallback deserializationCallback) {
    owner = context;
    this.deserializationCallback = deserializationCallback;
  }

  public ValueParser createParser(InputQuery item) {
    // Each query gets a new parser, but all of them share the one callback instance, so any state
    // it keeps is shared across queries.
    return new CallbackValueParser(deserializationCallback);
  }
}
