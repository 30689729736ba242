package app.graphml.parse.input;

import org.w3c.dom.Node;

/**
 * Turns one <code>data</code> element (or a key's <code>default</code>) into a value.
 */
public interface DeserializationCallback {
  /**
   * Also called with the key's default element for items without data.
   */
  public Object deserialize(ParseContext context, Node data) throws GraphMLParseException;
}
