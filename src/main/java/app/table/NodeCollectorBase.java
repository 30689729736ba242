/*
 * A traversal base that gathers vertices in a VertexList, starting empty, from one vertex, or from
 * a supplied list that is kept as-is and grown by addNode.
 */
package app.table;

import a.graph.Node;
import a.graph.Vertex;
import a.graph.VertexList;

abstract class NodeCollectorBase extends TraversalBase
{
  final VertexList nodes;

  NodeCollectorBase(Node node)
  {
    super(node);
    nodes = new VertexList();
  }

  NodeCollectorBase(Node node, Vertex vertex)
  {
    super(node);
    nodes = new VertexList(vertex);
  }

  NodeCollectorBase(Node node, VertexList nodeList)
  {
    super(node);
    nodes = nodeList;
  }

  void addNode(Vertex vertex)
  {
    nodes.add(vertex);
  }
}
