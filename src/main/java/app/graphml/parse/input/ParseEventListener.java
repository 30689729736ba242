/*
 * Gets paired start and end callbacks as GraphMLReader walks a document; the reader picks each
 * callback by number in the order the methods are declared here, so reordering them changes which
 * callback an event reaches.
 */
package app.graphml.parse.input;

/**
 * Is told when the reader starts and ends each part of a GraphML document.
 */
public interface ParseEventListener {
  public void onDocumentParsing(ParseEvent event) throws GraphMLParseException;
  public void onDocumentParsed(ParseEvent event) throws GraphMLParseException;
  public void onGraphMLParsing(ParseEvent event) throws GraphMLParseException;
  public void onGraphMLParsed(ParseEvent event) throws GraphMLParseException;
  public void onKeyParsing(ParseEvent event) throws GraphMLParseException;
  public void onKeyParsed(ParseEvent event) throws GraphMLParseException;
  public void onGraphParsing(ParseEvent event) throws GraphMLParseException;
  public void onGraphParsed(ParseEvent event) throws GraphMLParseException;
  public void onNodeParsing(ParseEvent event) throws GraphMLParseException;
  public void onNodeParsed(ParseEvent event) throws GraphMLParseException;
  /**
   * Edge events come only after every node of a top-level graph, nested ones included, has been
   * read.
   */
  public void onEdgeParsing(ParseEvent event) throws GraphMLParseException;
  public void onEdgeParsed(ParseEvent event) throws GraphMLParseException;
  /**
   * The item of a port event is the port element itself.
   */
  public void onPortParsing(ParseEvent event) throws GraphMLParseException;
  public void onPortParsed(ParseEvent event) throws GraphMLParseException;
  public void onDataParsing(ParseEvent event) throws GraphMLParseException;
  public void onDataParsed(ParseEvent event) throws GraphMLParseException;
}
