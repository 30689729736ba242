package app.graphml.parse.input;

import app.graph.Graph;

/**
 * State of one read.
 */
public class ParseContext {

  private final Graph graph;

  public ParseContext(Graph graph) {
    this.graph = graph;
  }

  /**
   * Returns the graph being filled; it is also the registry of the data providers, by key.
   */
  public Graph getDataRegistry() {
    // The same object as the graph given to the reader.
    return graph;
  }
}
