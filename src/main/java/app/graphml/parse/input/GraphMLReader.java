package app.graphml.parse.input;

import app.graph.Graph;
import app.graph.Node;
import app.graphml.parse.DataMapper;
import app.graphml.parse.GraphmlNames;
import app.graphml.parse.XmlNamespaces;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Reads a GraphML document into a {@link Graph}. Each <code>key</code> is offered to the query
 * handlers as an {@link InputQuery}; the parsers they add get every <code>data</code> element of that
 * key, and the key's <code>default</code> for items without one. Nodes of nested graphs go into the
 * same graph, and every <code>graph</code> element stands for that graph. A port is its own element.
 */
public class GraphMLReader {

  private final List queryHandlers = new ArrayList();
  private final List listeners = new ArrayList();

  public void addQueryHandler(QueryHandler handler) {
    queryHandlers.add(handler);
  }

  public void addParseEventListener(ParseEventListener listener) {
    listeners.add(listener);
  }

  /**
   * Reads the document in the stream into the given graph.
   */
  public void read(InputStream in, Graph graph) throws IOException, GraphMLParseException {
    // A new context per read, so no state carries between reads.
    read(parseDocument(in), new ParseContext(graph));
  }

  /**
   * Parses a stream into a namespace-aware DOM document.
   */
  public static Document parseDocument(InputStream in) throws IOException, GraphMLParseException {
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // Namespace-aware, so children() can compare local names and the GraphML namespace.
      factory.setNamespaceAware(true);
      return factory.newDocumentBuilder().parse(in);
    } catch (ParserConfigurationException e) {
      throw new GraphMLParseException(e.getMessage(), e);
    } catch (SAXException e) {
      throw new GraphMLParseException(e.getMessage(), e);
    }
  }

  /**
   * Reads a namespace-aware DOM document into the graph of the context.
   */
  public void read(Document doc, ParseContext context) throws GraphMLParseException {
    Element root = doc.getDocumentElement();
    // Ordered by key position, so defaults follow document key order; a repeated id keeps its
    // first position but takes the later query.
    Map keys = new LinkedHashMap();
    // Events nest: document, then the graphml root, closed in reverse order at the end.
    fire(0, context, doc, null);
    fire(2, context, root, null);
    // Keys are read only from the root, all before any graph, so data can be parsed as it comes.
    for (Iterator it = children(root, GraphmlNames.KEY).iterator(); it.hasNext();) {
      Element key = (Element) it.next();
      fire(4, context, key, null);
      InputQuery query = new InputQuery(context, key);
      // Copy, so a handler may add handlers without disturbing this loop.
      for (Iterator h = new ArrayList(queryHandlers).iterator(); h.hasNext();) {
        ((QueryHandler) h.next()).handle(query);
      }
      keys.put(key.getAttribute(GraphmlNames.ID), query);
      fire(5, context, key, null);
    }
    // Shared by all graph elements: node ids are global across nested graphs, and a repeated id
    // maps to the later node.
    Map nodes = new HashMap();
    List edges = new ArrayList();
    for (Iterator it = children(root, GraphmlNames.GRAPH).iterator(); it.hasNext();) {
      readGraph(context, (Element) it.next(), keys, nodes, edges);
    }
    fire(3, context, root, null);
    fire(1, context, doc, null);
  }

  /**
   * Reads the nodes of a graph element, nested graphs included; a top-level graph then reads the
   * edges of them all.
   */
  private void readGraph(ParseContext context, Element g, Map keys, Map nodes, List edges)
      throws GraphMLParseException {
    // Every graph element, nested or not, reports the same graph object.
    Graph graph = context.getDataRegistry();
    fire(6, context, g, graph);
    readData(context, g, graph, GraphmlNames.GRAPH, keys);
    for (Iterator it = children(g, GraphmlNames.NODE).iterator(); it.hasNext();) {
      Element n = (Element) it.next();
      // Parents are created before the nodes of their nested graphs.
      Node node = graph.createNode();
      nodes.put(n.getAttribute(GraphmlNames.ID), node);
      fire(8, context, n, node);
      readData(context, n, node, GraphmlNames.NODE, keys);
      for (Iterator p = children(n, GraphmlNames.PORT).iterator(); p.hasNext();) {
        Element port = (Element) p.next();
        // No graph object is made for a port; its element is both the event item and the data
        // owner.
        fire(12, context, port, port);
        readData(context, port, port, GraphmlNames.PORT, keys);
        fire(13, context, port, port);
      }
      // Nested graphs are read before the parent node's closing event.
      for (Iterator sub = children(n, GraphmlNames.GRAPH).iterator(); sub.hasNext();) {
        readGraph(context, (Element) sub.next(), keys, nodes, edges);
      }
      fire(9, context, n, node);
    }
    // Edges are collected, not created, since they may name nodes that come later.
    edges.addAll(children(g, GraphmlNames.EDGE));
    if (GraphmlNames.GRAPHML.equals(g.getParentNode().getLocalName())) {
      // a top-level graph creates the edges of all its nested graphs once every node is known
      for (Iterator it = edges.iterator(); it.hasNext();) {
        Element e = (Element) it.next();
        Node source = (Node) nodes.get(e.getAttribute(GraphmlNames.SOURCE));
        Node target = (Node) nodes.get(e.getAttribute(GraphmlNames.TARGET));
        // An edge to an unknown id ends the whole read; edges created before stay in the graph.
        if (source == null || target == null) {
          throw new GraphMLParseException("Unknown node in edge " + e.getAttribute(GraphmlNames.ID));
        }
        Object edge = graph.createEdge(source, target);
        fire(10, context, e, edge);
        readData(context, e, edge, GraphmlNames.EDGE, keys);
        fire(11, context, e, edge);
      }
      // Cleared so the next top-level graph does not create these edges again.
      edges.clear();
    }
    fire(7, context, g, graph);
  }

  /**
   * Hands each <code>data</code> child to the parsers of its key, then gives the defaults of the
   * keys of this kind that had no <code>data</code>.
   */
  private void readData(ParseContext context, Element owner, Object identity, String kind, Map keys)
      throws GraphMLParseException {
    // Keys with data on this item; the rest get their defaults below.
    Set seen = new HashSet();
    for (Iterator it = children(owner, GraphmlNames.DATA).iterator(); it.hasNext();) {
      Element data = (Element) it.next();
      String key = data.getAttribute(GraphmlNames.KEY);
      InputQuery query = (InputQuery) keys.get(key);
      // Data of an undeclared key is skipped, and no events are fired for it.
      if (query == null) {
        continue;
      }
      seen.add(key);
      fire(14, context, data, identity);
      for (Iterator p = query.getParsers().iterator(); p.hasNext();) {
        ((ValueParser) p.next()).parse(context, identity, data);
      }
      fire(15, context, data, identity);
    }
    for (Iterator it = keys.entrySet().iterator(); it.hasNext();) {
      Map.Entry entry = (Map.Entry) it.next();
      // A missing for reads as empty text and matches every kind.
      String scope = ((InputQuery) entry.getValue()).getKeyDefinition().getAttribute(GraphmlNames.FOR);
      if (seen.contains(entry.getKey())
          || !DataMapper.matchesScope(scope, kind)) {
        continue;
      }
      for (Iterator p = ((InputQuery) entry.getValue()).getParsers().iterator(); p.hasNext();) {
        ((ValueParser) p.next()).applyDefault(context, identity);
      }
    }
  }

  /**
   * Returns the child elements with the given GraphML name (GraphML namespace or none).
   */
  private static List children(Element parent, String name) {
    // Only direct children; deeper elements are left to the recursive calls.
    List result = new ArrayList();
    for (org.w3c.dom.Node c = parent.getFirstChild(); c != null; c = c.getNextSibling()) {
      String ns = c.getNamespaceURI();
      if (c.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE && name.equals(c.getLocalName())
          && (ns == null || ns.equals(XmlNamespaces.GRAPHML_URI))) {
        result.add(c);
      }
    }
    return result;
  }

  /**
   * Sends event number <code>kind</code> (the order of {@link ParseEventListener}'s methods) to
   * every listener.
   */
  private void fire(int kind, ParseContext context, org.w3c.dom.Node element, Object item)
      throws GraphMLParseException {
    ParseEvent e = new ParseEvent(context, element, item);
    // Copy, so listeners may add or remove listeners during an event.
    for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
      ParseEventListener l = (ParseEventListener) it.next();
      switch (kind) {
        case 0: l.onDocumentParsing(e); break;
        case 1: l.onDocumentParsed(e); break;
        case 2: l.onGraphMLParsing(e); break;
        case 3: l.onGraphMLParsed(e); break;
        case 4: l.onKeyParsing(e); break;
        case 5: l.onKeyParsed(e); break;
        case 6: l.onGraphParsing(e); break;
        case 7: l.onGraphParsed(e); break;
        case 8: l.onNodeParsing(e); break;
        case 9: l.onNodeParsed(e); break;
        case 10: l.onEdgeParsing(e); break;
        case 11: l.onEdgeParsed(e); break;
        case 12: l.onPortParsing(e); break;
        case 13: l.onPortParsed(e); break;
        case 14: l.onDataParsing(e); break;
        default: l.onDataParsed(e); break;
      }
    }
  }
}
