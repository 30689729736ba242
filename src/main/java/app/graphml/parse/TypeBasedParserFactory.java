/*
 * Creates a value parser for each input query from a value type fixed at construction, ignoring
 * the contents of the query.
 */
package app.graphml.parse;

import app.graphml.parse.input.InputQuery;
import app.graphml.parse.input.ValueParser;

class TypeBasedParserFactory implements ValueTypeSupplier {

  private final ValueType valueType;
  private final DataMapper owner; 

  TypeBasedParserFactory(DataMapper context, ValueType valueType) {
    owner = context;
    this.valueType = valueType;
  }

  public ValueParser createParser(InputQuery item) {
    // The choice of parser for the type is left entirely to DataMapper.createValueParser.
    return DataMapper.createValueParser(valueType);
  }
}
