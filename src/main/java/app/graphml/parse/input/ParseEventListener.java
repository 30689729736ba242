package app.graphml.parse.input;

/**
 * Is told when the reader starts and ends each part of a GraphML document.
 */
public interface ParseEventListener {
  public void onDocumentParsing(ParseEvent item) throws GraphMLParseException;
  public void onDocumentParsed(ParseEvent item) throws GraphMLParseException;
  public void onGraphMLParsing(ParseEvent item) throws GraphMLParseException;
  public void onGraphMLParsed(ParseEvent item) throws GraphMLParseException;
  public void onKeyParsing(ParseEvent item) throws GraphMLParseException;
  public void onKeyParsed(ParseEvent item) throws GraphMLParseException;
  public void onGraphParsing(ParseEvent item) throws GraphMLParseException;
  public void onGraphParsed(ParseEvent item) throws GraphMLParseException;
  public void onNodeParsing(ParseEvent item) throws GraphMLParseException;
  public void onNodeParsed(ParseEvent item) throws GraphMLParseException;
  public void onEdgeParsing(ParseEvent item) throws GraphMLParseException;
  public void onEdgeParsed(ParseEvent item) throws GraphMLParseException;
  public void onPortParsing(ParseEvent item) throws GraphMLParseException;
  public void onPortParsed(ParseEvent item) throws GraphMLParseException;
  public void onDataParsing(ParseEvent item) throws GraphMLParseException;
  public void onDataParsed(ParseEvent item) throws GraphMLParseException;
}
