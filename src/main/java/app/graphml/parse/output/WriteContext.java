package app.graphml.parse.output;

import app.graph.Graph;

import javax.xml.stream.XMLStreamWriter;

/**
 * State of one write: the graph and the XML stream it goes to.
 */
public class WriteContext {

  private final Graph graph;
  private final XMLStreamWriter writer;

  /**
   * The same writer receives the whole document of this one write.
   */
  public WriteContext(Graph graph, XMLStreamWriter writer) {
    this.graph = graph;
    this.writer = writer;
  }

  public Graph getGraph() {
    return graph;
  }

  public XMLStreamWriter getWriter() {
    return writer;
  }
}
