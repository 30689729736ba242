package app.layout.seriesparallel;

import app.graph.Vertex;
import app.layout.LayoutGraph;

/**
 * Functional view on layouts, which allows users to define the
 * arrangement of single vertices within the decomposition
 * layout.
 */
public interface PlacementStrategy {
  /**
   * Applies this strategy to the specified node.
   * @param graph the graph to be layouted
   * @param node the according node
   */
  void apply(LayoutGraph graph, Vertex node);
}
