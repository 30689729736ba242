package app.graphml.parse.input;

import org.w3c.dom.Node;

/**
 * One step of reading: the context, the DOM node being read and the item it stands for
 * (a node, edge or graph; null where there is none).
 */
public class ParseEvent {

  private final ParseContext context;
  private final Node element;
  private final Object item;

  public ParseEvent(ParseContext context, Node element, Object item) {
    this.context = context;
    this.element = element;
    // For ports the element is also the item; document, root and key events carry null.
    this.item = item;
  }

  public ParseContext getContext() {
    return context;
  }

  public Node getElement() {
    return element;
  }

  public Object getItem() {
    return item;
  }
}
