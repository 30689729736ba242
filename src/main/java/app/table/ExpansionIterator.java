/*
 * Expands the current vertex of a RouteSearch in steps: advance walks its successors, marking and
 * visiting each one, and pushes an ExpandedNode for each expandable one.
 */
package app.table;

import a.graph.Vertex;
import java.util.Iterator;

final class ExpansionIterator implements Advancer
{
  private final Iterator iterator;
  private final RouteSearch search;

  ExpansionIterator(RouteSearch search)
  {
    this.search = search;
    iterator = search.model.successors(RouteSearch.getCurrent(search));
  }

  public boolean advance()
  {
    boolean expanded = false;

    // Stops as soon as the search has pending work, so a later call resumes with the same
    // iterator.
    while (iterator.hasNext() && search.pending.isEmpty())
    {
      Vertex vertex = (Vertex) iterator.next();
      search.visited.set(vertex.index());
      search.visit(vertex);
      if (!search.model.isExpandable(vertex))
        continue;

      ExpandedNode expandedNode = new ExpandedNode(search, vertex);
      int index = search.stack.size();
      search.stack.add(expandedNode);
      expanded = true;
      if (expandedNode.isComplete())
      {
        // A node that is complete when created is popped again at once.
        search.stack.remove(index);
        expanded = false;
      }
    }

    // True only when all successors are used up and no node pushed by this call stays on the
    // stack.
    return !iterator.hasNext() && !expanded;
  }
}
