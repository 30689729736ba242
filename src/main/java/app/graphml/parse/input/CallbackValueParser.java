package app.graphml.parse.input;

import org.w3c.dom.Node;

/**
 * Lets a callback turn each <code>data</code> element into the value that is stored.
 */
public class CallbackValueParser extends ValueParser {

  private final DeserializationCallback callback;

  public CallbackValueParser(DeserializationCallback callback) {
    this.callback = callback;
  }

  /**
   * Whatever the callback returns is stored as is, null included; its exceptions end the read.
   */
  protected Object parseValue(ParseContext context, Node node) throws GraphMLParseException {
    return callback.deserialize(context, node);
  }
}
