package app.graphml.parse;

import app.graphml.parse.input.InputQuery;
import app.graphml.parse.input.ValueParser;

class ValueTypeParserFactory implements ValueTypeSupplier {

  private final ValueType valueType;
  private final DataMapper owner; 

  ValueTypeParserFactory(DataMapper context, ValueType valueType) {
    owner = context;
    this.valueType = valueType;
  }

  /**
   * The query is ignored. Each call returns a new parser for the fixed value type.
   */
  public ValueParser createParser(InputQuery item) {
    return DataMapper.createValueParser(valueType);
  }
}
