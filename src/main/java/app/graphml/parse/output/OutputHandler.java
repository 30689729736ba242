package app.graphml.parse.output;

import app.data.DataProvider;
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
  private final String uri;
  private final String scope;
  private final String type;
  private DataProvider dataProvider;

  /**
   * @param scope the GraphML <code>for</code> value, e.g. "node"
   * @param type the GraphML <code>attr.type</code>, or null for complex content
   */
  public OutputHandler(String name, String uri, String scope, String type) {
    this.name = name;
    this.uri = uri;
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
    return scope.equals("all") || scope.equals(kind);
  }

  public void writeKey(XMLStreamWriter w, String id) throws XMLStreamException {
    w.writeEmptyElement("key");
    w.writeAttribute("id", id);
    w.writeAttribute("for", scope);
    w.writeAttribute("attr.name", name);
    if (uri != null) {
      w.writeAttribute("attr.uri", uri);
    }
    if (type != null) {
      w.writeAttribute("attr.type", type);
    }
  }

  /**
   * Writes a <code>data</code> element for the item when the provider has a value for it. A DOM
   * node value is written as its child nodes, any other value as its text.
   */
  public void writeData(XMLStreamWriter w, String id, Object item) throws XMLStreamException {
    Object value = dataProvider.get(item);
    if (value == null) {
      return;
    }
    w.writeStartElement("data");
    w.writeAttribute("key", id);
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
        String ns = n.getNamespaceURI() == null ? "" : n.getNamespaceURI();
        String prefix = n.getPrefix() == null ? "" : n.getPrefix();
        w.writeStartElement(prefix, n.getLocalName(), ns);
        w.writeNamespace(prefix, ns);
        NamedNodeMap attrs = n.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
          Attr a = (Attr) attrs.item(i);
          if (a.getPrefix() != null && !a.getPrefix().equals(prefix)
              && !XmlNamespaces.XMLNS_URI.equals(a.getNamespaceURI())) {
            w.writeNamespace(a.getPrefix(), a.getNamespaceURI());
          }
          if (!XmlNamespaces.XMLNS_URI.equals(a.getNamespaceURI())) {
            w.writeAttribute(a.getPrefix() == null ? "" : a.getPrefix(),
                a.getNamespaceURI() == null ? "" : a.getNamespaceURI(), a.getLocalName(), a.getValue());
          }
        }
        writeChildren(w, n);
        w.writeEndElement();
      } else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
        w.writeCharacters(n.getNodeValue());
      }
    }
  }
}
