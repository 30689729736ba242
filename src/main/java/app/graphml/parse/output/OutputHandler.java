package app.graphml.parse.output;

import app.data.DataProvider;
import app.graphml.parse.DataMapper;
import app.graphml.parse.GraphmlNames;
import app.graphml.parse.XmlNamespaces;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Writes one <code>key</code> definition and the <code>data</code> values of its data provider.
 */
public class OutputHandler {

  private final String name;
  private final String scope;
  private final String type;
  /**
   * Must be set before writeData is called, because it is read there without a null check.
   */
  private DataProvider dataProvider;

  /**
   * @param scope the GraphML <code>for</code> value, e.g. "node"
   * @param type the GraphML <code>attr.type</code>, or null for complex content
   */
  public OutputHandler(String name, String scope, String type) {
    this.name = name;
    this.scope = scope;
    this.type = type;
  }

  public void setDataProvider(DataProvider dataProvider) {
    this.dataProvider = dataProvider;
  }

  /**
   * Returns whether this key applies to elements of the given kind.
   */
  public boolean appliesTo(String kind) {
    return DataMapper.matchesScope(scope, kind);
  }

  public void writeKey(XMLStreamWriter w, String id) throws XMLStreamException {
    w.writeEmptyElement(GraphmlNames.KEY);
    w.writeAttribute(GraphmlNames.ID, id);
    w.writeAttribute(GraphmlNames.FOR, scope);
    w.writeAttribute(GraphmlNames.ATTR_NAME, name);
    // Without a type the key gets no attr.type, which is the form used for complex content.
    if (type != null) {
      w.writeAttribute(GraphmlNames.ATTR_TYPE, type);
    }
  }

  /**
   * Writes a <code>data</code> element for the item when the provider has a value for it. A DOM
   * node value is written as its child nodes, any other value as its text.
   */
  public void writeData(XMLStreamWriter w, String id, Object item) throws XMLStreamException {
    Object value = dataProvider.get(item);
    // A null value writes no data element at all, so the item is left out rather than written as
    // empty.
    if (value == null) {
      return;
    }
    w.writeStartElement(GraphmlNames.DATA);
    w.writeAttribute(GraphmlNames.KEY, id);
    // Only the children of the DOM node are written. The node itself does not appear.
    if (value instanceof Node) {
      writeChildren(w, (Node) value);
    } else {
      w.writeCharacters(String.valueOf(value));
    }
    w.writeEndElement();
  }

  private static void writeChildren(XMLStreamWriter w, Node parent) throws XMLStreamException {
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n.getNodeType() == Node.ELEMENT_NODE) {
        // A null namespace and a null prefix become empty strings, which StAX takes as no
        // namespace and the default prefix.
        String ns = n.getNamespaceURI() == null ? "" : n.getNamespaceURI();
        String prefix = n.getPrefix() == null ? "" : n.getPrefix();
        w.writeStartElement(prefix, name(n), ns);
        // Each element declares its own namespace. An element without a namespace thus gets
        // xmlns="", which keeps it out of the GraphML default namespace.
        w.writeNamespace(prefix, ns);
        NamedNodeMap attrs = n.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
          Attr a = (Attr) attrs.item(i);
          // An attribute whose prefix differs from its element's prefix needs its own declaration.
          // Declarations taken from the DOM are not copied.
          if (a.getPrefix() != null && !a.getPrefix().equals(prefix)
              && !XmlNamespaces.XMLNS_URI.equals(a.getNamespaceURI())) {
            w.writeNamespace(a.getPrefix(), a.getNamespaceURI());
          }
          // xmlns attributes of the DOM are not written as attributes, since the writeNamespace
          // calls produce the declarations.
          if (!XmlNamespaces.XMLNS_URI.equals(a.getNamespaceURI())) {
            w.writeAttribute(a.getPrefix() == null ? "" : a.getPrefix(),
                a.getNamespaceURI() == null ? "" : a.getNamespaceURI(), name(a), a.getValue());
          }
        }
        // The recursion goes as deep as the fragment is nested.
        writeChildren(w, n);
        w.writeEndElement();
      } else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
        w.writeCharacters(n.getNodeValue());
      }
    }
  }

  /**
   * Returns the local name, or the node name of a node made without namespaces (createElement,
   * setAttribute), which has no local name.
   */
  private static String name(Node n) {
    return n.getLocalName() == null ? n.getNodeName() : n.getLocalName();
  }
}
