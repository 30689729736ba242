package app.graphml.parse.output;

import app.graph.EdgeCursor;
import app.graph.Graph;
import app.graph.NodeCursor;
import app.graphml.parse.GraphmlNames;
import app.graphml.parse.XmlNamespaces;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Writes a {@link Graph} as GraphML with StAX. The output query handlers are asked once for the
 * output handlers; each gives one <code>key</code> (ids d0, d1, ...) and the <code>data</code> of the
 * graph, nodes (ids n0, n1, ...) and edges (e0, e1, ...) in its scope.
 */
public class GraphMLWriter {

  /**
   * The query handlers are asked in the order they were added, and that order fixes the order of
   * the output handlers and so their key ids.
   */
  private final List queryHandlers = new ArrayList();

  public void addOutputQueryHandler(OutputQueryHandler handler) {
    queryHandlers.add(handler);
  }

  /**
   * Writes the graph to the stream in UTF-8.
   */
  public void write(Graph graph, OutputStream out) throws GraphMLWriteException {
    try {
      // The factory writes UTF-8, which matches the encoding declared in the document header
      // below.
      XMLStreamWriter w = XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8");
      write(new WriteContext(graph, w));
      // Closing the StAX writer leaves the output stream itself open for the caller.
      w.close();
    } catch (XMLStreamException e) {
      throw new GraphMLWriteException(e.getMessage(), e);
    }
  }

  /**
   * Writes the graph of the context as a whole document to the context's XML stream.
   */
  public void write(WriteContext context) throws GraphMLWriteException {
    // All output handlers are collected before anything is written, because every key element must
    // come before the graph element.
    OutputQuery query = new OutputQuery(context);
    for (Iterator it = queryHandlers.iterator(); it.hasNext();) {
      ((OutputQueryHandler) it.next()).handle(query);
    }
    List handlers = query.getOutputHandlers();
    Graph graph = context.getGraph();
    XMLStreamWriter w = context.getWriter();
    try {
      w.writeStartDocument("UTF-8", "1.0");
      // The URI is first bound on the writer and then declared on the root, so that the later
      // elements can be written by local name only.
      w.setDefaultNamespace(XmlNamespaces.GRAPHML_URI);
      w.writeStartElement(XmlNamespaces.GRAPHML_URI, GraphmlNames.GRAPHML);
      w.writeDefaultNamespace(XmlNamespaces.GRAPHML_URI);
      // Key i gets id "d" + i, the same index that writeData uses, so each data element refers to
      // its own key.
      for (int i = 0; i < handlers.size(); i++) {
        ((OutputHandler) handlers.get(i)).writeKey(w, "d" + i);
      }
      w.writeStartElement(GraphmlNames.GRAPH);
      w.writeAttribute(GraphmlNames.ID, "G");
      w.writeAttribute(GraphmlNames.EDGE_DEFAULT, GraphmlNames.DIRECTED);
      writeData(w, handlers, graph, GraphmlNames.GRAPH);
      for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
        w.writeStartElement(GraphmlNames.NODE);
        // Node ids are built from the node index; the edge ends below use the same "n" + index
        // form, so source and target match node ids.
        w.writeAttribute(GraphmlNames.ID, "n" + nc.node().index());
        writeData(w, handlers, nc.node(), GraphmlNames.NODE);
        w.writeEndElement();
      }
      for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
        w.writeStartElement(GraphmlNames.EDGE);
        w.writeAttribute(GraphmlNames.ID, "e" + ec.edge().index());
        w.writeAttribute(GraphmlNames.SOURCE, "n" + ec.edge().source().index());
        w.writeAttribute(GraphmlNames.TARGET, "n" + ec.edge().target().index());
        writeData(w, handlers, ec.edge(), GraphmlNames.EDGE);
        w.writeEndElement();
      }
      // Closes graph first, then graphml.
      w.writeEndElement();
      w.writeEndElement();
      w.writeEndDocument();
      // Flushes so the whole document reaches the stream even when the caller keeps the writer
      // open.
      w.flush();
    } catch (XMLStreamException e) {
      throw new GraphMLWriteException(e.getMessage(), e);
    }
  }

  /**
   * Handler i always writes under "d" + i. A handler whose scope does not match is skipped without
   * shifting the numbering of the others.
   */
  private static void writeData(XMLStreamWriter w, List handlers, Object item, String kind)
      throws XMLStreamException {
    for (int i = 0; i < handlers.size(); i++) {
      OutputHandler h = (OutputHandler) handlers.get(i);
      if (h.appliesTo(kind)) {
        h.writeData(w, "d" + i, item);
      }
    }
  }
}
