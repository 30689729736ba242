/*
 * Matches an input query when its key definition has the configured name, scope and value type,
 * all checked through DataMapper's static helpers.
 */
package app.graphml.parse;

import app.graphml.parse.input.InputQuery;

class NameScopePredicate implements KeyPredicate {
  
  private final String name;
  private final ValueType valueType;
  private final KeyScope scope;
  private final DataMapper owner; 

  NameScopePredicate(DataMapper context, String name, KeyScope scope, ValueType valueType) {
    owner = context;
    this.name = name;
    this.scope = scope;
    this.valueType = valueType;
  }

  public boolean matches(InputQuery item) {
    // Checks run in order name, scope, type, and the first mismatch stops the rest.
    return (DataMapper.matchesName(item.getKeyDefinition(), name) &&
            DataMapper.matchesScope(item.getKeyDefinition(), scope) &&
            DataMapper.matchesType(item.getKeyDefinition(), valueType));
  }
}
