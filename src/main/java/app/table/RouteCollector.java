/*
 * Carries the edges held by a traversal cursor into a target node during routing. For each edge,
 * RouteStrategy supplies the matching edge in that node. Edges that cannot be placed there are
 * batched and rerouted through a PathBuilder. createChild also gives the mapped edges to a new
 * collector for the node, while collectAll only does the placement.
 */
package app.table;

import a.graph.Edge;
import a.graph.EdgeIterator;
import a.graph.EdgeList;
import a.graph.Node;
import a.graph.Vertex;
import a.layout.WorkingGraph;

final class RouteCollector extends NodeSearchBase
{
  private final RouteStrategy strategy;

  RouteCollector(RouteStrategy strategy, Node node)
  {
    super(node);
    this.strategy = strategy;
  }

  RouteCollector(RouteStrategy strategy, Node node, Edge edge)
  {
    super(node, edge);
    this.strategy = strategy;
  }

  public Cursor createChild(Node node)
  {
    RouteCollector collector = new RouteCollector(strategy, node);
    carryEdges(node, collector);
    return collector;
  }

  public void collectAll(Node node)
  {
    carryEdges(node, null);
  }

  private void carryEdges(Node node, RouteCollector collector)
  {
    EdgeList edgeList = new EdgeList();
    EdgeIterator iterator = edges.cursor();
    Edge edge = null;
    Edge routeEdge = null;

    while (iterator.hasCurrent())
    {
      edge = iterator.current();
      // A null result, a detached edge or an edge owned by another node decides whether the
      // original edge joins the reroute batch.
      routeEdge = RouteStrategy.findEdge(strategy, owner, edge, node);
      if (routeEdge != null)
      {
        if (routeEdge.getOwner() == null)
        {
          Vertex source = routeEdge.source();
          Vertex target = routeEdge.target();
          // both ends already live in the target node, so the edge can simply be put back
          if (source != null && source.getOwner() == node && target != null && target.getOwner() == node)
          {
            node.reinsertEdge(routeEdge);
          }
          else
          {
            edgeList.add(edge);
          }
        }
        else if (routeEdge.getOwner() != node)
        {
          edgeList.add(edge);
        }
      }
      else
      {
        edgeList.add(edge);
      }

      iterator.next();
    }

    // Rerouting runs once for the whole batch, using the target node's working graph and node map.
    if (!edgeList.isEmpty())
    {
      WorkingGraph workingGraph = RouteStrategy.getWorkingGraph(strategy, node);
      NodeMap nodeMap = RouteStrategy.getNodeMap(strategy, node);
      PathBuilder pathBuilder = new PathBuilder(strategy, workingGraph, nodeMap);
      pathBuilder.route(owner, edgeList.cursor(), node, null);
    }

    // collectAll passes null, so it stops after placement.
    if (collector == null)
    {
      return;
    }

    // A second pass over the same held edges; any edge mapEdge cannot resolve is left out of the
    // child collector.
    iterator = edges.cursor();
    while (iterator.hasCurrent())
    {
      edge = RouteStrategy.mapEdge(strategy, owner, iterator.current(), node);
      if (edge != null)
      {
        collector.addEdge(edge);
      }

      iterator.next();
    }
  }
}
