package app.graphml.parse.input;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Asks the query handlers for the value parsers of one <code>key</code> definition.
 */
public class InputQuery {

  private final ParseContext context;
  private final Element keyDefinition;
  private final List parsers = new ArrayList();

  /**
   * One query per key element, made by the reader.
   */
  public InputQuery(ParseContext context, Element keyDefinition) {
    this.context = context;
    this.keyDefinition = keyDefinition;
  }

  public ParseContext getContext() {
    return context;
  }

  /**
   * Returns the <code>key</code> element.
   */
  public Element getKeyDefinition() {
    return keyDefinition;
  }

  public void addParser(ValueParser parser) {
    parsers.add(parser);
  }

  /**
   * Returns the parsers added so far, in the order they were added.
   */
  public List getParsers() {
    // The live list: parsers added later show up in it, and the reader calls them in this order.
    return parsers;
  }
}
