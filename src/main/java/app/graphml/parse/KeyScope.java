package app.graphml.parse;

/**
 * The kinds of GraphML elements a key applies to, named as in the key's <code>for</code> attribute.
 */
public final class KeyScope {

  public static final KeyScope GRAPH = new KeyScope(GraphmlNames.GRAPH);

  public static final KeyScope NODE = new KeyScope(GraphmlNames.NODE);

  public static final KeyScope EDGE = new KeyScope(GraphmlNames.EDGE);

  public static final KeyScope PORT = new KeyScope(GraphmlNames.PORT);

  /**
   * Not an element kind: matchesScope treats for="all" as every kind.
   */
  public static final KeyScope ALL = new KeyScope("all");

  private final String name;

  /**
   * Private constructor: these five constants are the only scopes.
   */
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
