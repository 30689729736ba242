package app.graphml.parse.input;

import app.data.DataAcceptor;

import org.w3c.dom.Node;

/**
 * Parses the <code>data</code> elements of one key and stores their values in a data acceptor.
 */
public abstract class ValueParser {

  /**
   * Must be set before parse or applyDefault, or storing the value throws NullPointerException.
   */
  private DataAcceptor dataAcceptor;
  private Node defaultValue;

  public DataAcceptor getDataAcceptor() {
    return dataAcceptor;
  }

  public void setDataAcceptor(DataAcceptor dataAcceptor) {
    this.dataAcceptor = dataAcceptor;
  }

  /**
   * Sets the key's <code>default</code> element, used for items that have no <code>data</code>.
   */
  public void setDefaultValue(Node defaultValue) {
    this.defaultValue = defaultValue;
  }

  /**
   * Parses one <code>data</code> element and stores its value for the given item.
   */
  public void parse(ParseContext context, Object identity, Node data) throws GraphMLParseException {
    // Parse first, then store; a parse error stores nothing.
    storeValue(context, identity, parseValue(context, data));
  }

  /**
   * Stores the default value for an item that has no <code>data</code>; does nothing without a default.
   */
  public void applyDefault(ParseContext context, Object identity) throws GraphMLParseException {
    if (defaultValue != null) {
      // The default element goes through the same parseValue as a data element.
      parse(context, identity, defaultValue);
    }
  }

  protected abstract Object parseValue(ParseContext context, Node node) throws GraphMLParseException;

  /**
   * Subclasses may override to store elsewhere.
   */
  protected void storeValue(ParseContext context, Object identity, Object value) {
    dataAcceptor.set(identity, value);
  }
}
