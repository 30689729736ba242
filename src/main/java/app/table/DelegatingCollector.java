/*
 * A traversal cursor bound to a node that passes child creation and full collection straight
 * through to another Cursor.
 */
package app.table;

import a.graph.Node;

final class DelegatingCollector extends TraversalBase
{
  private final Cursor delegate;

  DelegatingCollector(Node node, Cursor delegate)
  {
    super(node);
    this.delegate = delegate;
  }

  public Cursor createChild(Node node)
  {
    return delegate.createChild(node);
  }

  public void collectAll(Node node)
  {
    delegate.collectAll(node);
  }
}
