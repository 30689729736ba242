package app.graphml.parse;

/**
 * The kinds of GraphML elements a key applies to, named as in the key's <code>for</code> attribute.
 */
public final class KeyScope {

  public static final KeyScope GRAPH = new KeyScope("graph");

  public static final KeyScope NODE = new KeyScope("node");

  public static final KeyScope EDGE = new KeyScope("edge");

  public static final KeyScope PORT = new KeyScope("port");

  public static final KeyScope ALL = new KeyScope("all");

  private final String name;

  private KeyScope(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public String toString() {
    return name;
  }
}
