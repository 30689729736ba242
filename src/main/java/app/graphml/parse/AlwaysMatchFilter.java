/*
 * Output filter whose accepts check returns true for any output query, so no query is ever
 * rejected.
 */
package app.graphml.parse;

import app.graphml.parse.output.OutputQuery;

class AlwaysMatchFilter implements OutputFilter {

  private final DataMapper owner; 

  AlwaysMatchFilter(DataMapper context) {
    owner = context;
  }

  public boolean accepts(OutputQuery item) {
    return true;
  }
}
