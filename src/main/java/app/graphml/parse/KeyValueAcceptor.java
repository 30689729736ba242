/*
 * For each input query whose key definition passes the predicate, builds a parser for the
 * configured value type, connects it to the shared data acceptor, configures it and adds it to the
 * query. Queries that do not match are left untouched.
 */
package app.graphml.parse;

import app.data.DataAcceptor;
import app.graphml.parse.input.GraphMLParseException;
import app.graphml.parse.input.InputQuery;
import app.graphml.parse.input.QueryHandler;
import app.graphml.parse.input.ValueParser;

/**
 * Registers a value parser for every queried key that matches the key definition predicate.
 */
class KeyValueAcceptor implements QueryHandler {

  private final DataAcceptor dataAcceptor;
  private final KeyPredicate keyDefinitionPredicate;
  private final ValueType valueType;
  private final DataMapper owner; 

  KeyValueAcceptor(DataMapper context, KeyPredicate keyDefinitionPredicate, ValueType valueType, DataAcceptor dataAcceptor)
      throws GraphMLParseException {
    owner = context;
    this.keyDefinitionPredicate = keyDefinitionPredicate;
    this.valueType = valueType;
    this.dataAcceptor = dataAcceptor;
  }

  public void handle(InputQuery item) throws GraphMLParseException {
    if (keyDefinitionPredicate.matches(item)) {
      // A new parser is made for each matching query, while every one of these parsers writes into
      // the single data acceptor given at construction.
      final ValueParser valueParser = DataMapper.createValueParser(valueType);
      valueParser.setDataAcceptor(dataAcceptor);
      DataMapper.configureParser(item, valueParser, true);
      // The parser receives its acceptor and its configuration before it is added to the query.
      item.addParser(valueParser);
    }
  }
}
