/*
 * Shared string constants naming XML namespace URIs, a schema location and namespace prefixes.
 */
package app.graphml.parse;

/**
 * The namespace definitions
 */
public interface XmlNamespaces {

  public static final String X_PREFIX = "x";
  /**
   * Reserved namespace to which xmlns declaration attributes belong under the XML Namespaces
   * standard.
   */
  public static final String XMLNS_URI = "http://www.w3.org/2000/xmlns/";
  /**
   * Standard XML Schema instance namespace, which holds attributes such as schemaLocation.
   */
  public static final String XSI_URI = "http://www.w3.org/2001/XMLSchema-instance";
  public static final String YFILES_COMMON_URI = "http://www.yworks.com/xml/yfiles-common/2.0";
  public static final String YFILES_MARKUP_URI = "http://www.yworks.com/xml/yfiles-common/markup/2.0";
  public static final String YFILES_PRIMITIVES_URI = "http://www.yworks.com/xml/yfiles-common/markup/primitives/2.0";
  public static final String SYS_PREFIX = "sys";
  public static final String Y_PREFIX = "y";
  public static final String YFILES_PREFIX = "yfiles";
  /**
   * Namespace of the GraphML format's own elements and attributes.
   */
  public static final String GRAPHML_URI = "http://graphml.graphdrawing.org/xmlns";
  public static final String EMPTY_PREFIX = "";
  /**
   * Location of a schema document rather than a namespace name.
   */
  public static final String YGRAPHML_SCHEMA_URI = "http://www.yworks.com/xml/schema/graphml/1.1/ygraphml.xsd";
  public static final String YFILES_JAVA_URI = "http://www.yworks.com/xml/yfiles-common/1.0/java";
  public static final String JAVA_PREFIX = "java";
  public static final String YWORKS_GRAPHML_URI = "http://www.yworks.com/xml/graphml";
}
