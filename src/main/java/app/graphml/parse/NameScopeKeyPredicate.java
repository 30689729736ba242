/*
 * Matches an input query when its key definition has both the configured name and the configured
 * scope, checked through DataMapper's static helpers.
 */
package app.graphml.parse;

import app.graphml.parse.input.InputQuery;

class NameScopeKeyPredicate implements KeyPredicate {
  
  private final String name;
  private final KeyScope scope;
  private final DataMapper owner; 

  NameScopeKeyPredicate(DataMapper context, String name, KeyScope scope) {
    owner = context;
    this.name = name;
    this.scope = scope;
  }

  public boolean matches(InputQuery item) {
    // The scope is tested only after the name has matched.
    return (DataMapper.matchesName(item.getKeyDefinition(), name) &&
            DataMapper.matchesScope(item.getKeyDefinition(), scope));
  }
}
