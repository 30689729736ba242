/*
 * Creates a value parser for each input query from a value type fixed at construction; the query's
 * contents play no part.
 */
package app.graphml.parse;

import app.graphml.parse.input.InputQuery;
import app.graphml.parse.input.ValueParser;

class ValueParserFactory implements ValueTypeSupplier {

  private final ValueType valueType;
  private final DataMapper owner; 

  ValueParserFactory(DataMapper context, ValueType valueType) {
    owner = context;
    this.valueType = valueType;
  }

  public ValueParser createParser(InputQuery item) {
    // The parser chosen for the stored type is decided by DataMapper.createValueParser.
    return DataMapper.createValueParser(valueType);
  }
}
