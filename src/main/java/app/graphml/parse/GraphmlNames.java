/*
 * Element and attribute names of the GraphML format as string constants, shared so that the code
 * spells each name the same way everywhere.
 */
package app.graphml.parse;

public interface GraphmlNames {

  public static final String GRAPHML = "graphml";
  public static final String GRAPH = "graph";
  public static final String NODE = "node";
  public static final String EDGE = "edge";
  public static final String PORT = "port";
  public static final String KEY = "key";
  public static final String DATA = "data";
  public static final String DESC = "desc";  
  public static final String DEFAULT = "default";
  public static final String ID = "id";
  public static final String SOURCE = "source";
  public static final String TARGET = "target";
  public static final String SOURCE_PORT = "sourceport";
  public static final String TARGET_PORT = "targetport";
  /**
   * DIRECTED and DIRECTED_DEFAULT hold the same text, so a comparison against either gives the
   * same result.
   */
  public static final String DIRECTED = "directed";
  public static final String UNDIRECTED = "undirected";
  public static final String DIRECTED_DEFAULT = "directed";
  /**
   * Names the attribute that says whether a graph's edges default to directed or undirected.
   */
  public static final String EDGE_DEFAULT = "edgedefault";
  public static final String NAME = "name";
  /**
   * The attr.type, attr.name and attr.uri attributes describe a key's value type, name and URI,
   * while FOR names what the key applies to.
   */
  public static final String ATTR_TYPE = "attr.type";
  public static final String ATTR_NAME = "attr.name";
  public static final String ATTR_URI = "attr.uri";
  public static final String FOR = "for";
  
}
