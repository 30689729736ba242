package app.graphml.parse.input;

import org.w3c.dom.Node;

/**
 * Helpers for DOM nodes.
 */
public class DomNodes {

  private DomNodes() {
  }

  /**
   * Returns the text of a node that holds only text, else the node itself (complex content).
   */
  public static Object toValue(Node node) {
    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
      // Text and CDATA count as text; any other child, even a comment, makes the node complex.
      if (child.getNodeType() != Node.TEXT_NODE && child.getNodeType() != Node.CDATA_SECTION_NODE) {
        return node;
      }
    }
    return node.getTextContent();
  }
}
