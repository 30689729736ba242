/*
 * Supplies a value parser for each input query based only on the value type given at construction;
 * the query does not affect the result.
 */
package app.graphml.parse;

import app.graphml.parse.input.InputQuery;
import app.graphml.parse.input.ValueParser;

class TypedParserFactory implements ValueTypeSupplier {

  private final ValueType valueType;
  private final DataMapper owner; 

  TypedParserFactory(DataMapper context, ValueType valueType) {
    owner = context;
    this.valueType = valueType;
  }

  public ValueParser createParser(InputQuery item) {
    // DataMapper.createValueParser decides which parser the stored type maps to.
    return DataMapper.createValueParser(valueType);
  }
}
