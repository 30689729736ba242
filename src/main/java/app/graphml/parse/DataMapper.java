package app.graphml.parse;

import app.data.DataAcceptor;
import app.data.DataProvider;
import app.graphml.parse.input.DeserializationCallback;
import app.graphml.parse.input.GraphMLParseException;
import app.graphml.parse.input.GraphMLReader;
import app.graphml.parse.input.InputQuery;
import app.graphml.parse.input.ParseEventListener;
import app.graphml.parse.input.QueryHandler;
import app.graphml.parse.input.ValueParser;
import app.graphml.parse.output.GraphMLWriteException;
import app.graphml.parse.output.GraphMLWriter;
import app.graphml.parse.output.OutputHandler;
import app.graphml.parse.output.OutputQuery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Maps GraphML keys to data acceptors for reading and data providers to keys for writing. Register
 * the rules, then {@link #configure(GraphMLReader)} or {@link #configure(GraphMLWriter)}.
 */
public class DataMapper {

  static boolean abort;

  /** Read rules: {KeyPredicate, ValueTypeSupplier, ValueSourceFactory, registry key to publish under}. */
  private final List inputRules = new ArrayList();
  /**
   * Handlers from addInputDataAcceptor(KeyPredicate, ...); they see every key after the read
   * rules.
   */
  private final List queryHandlers = new ArrayList();
  /** Write rules: {OutputFilter, OutputHandlerFactory, DataProviderFactory}. */
  private final List outputRules = new ArrayList();
  private final ListenerList listeners = new ListenerList();

  /**
   * Stores the values of the keys with this name, scope and type in the given acceptor.
   */
  public void addInputDataAcceptor(String name, KeyScope scope, ValueType type, DataAcceptor acceptor) {
    // No registry key: the values go straight to the given acceptor, whatever graph is read.
    inputRules.add(new Object[]{new NameScopePredicate(this, name, scope, type),
        new TypedParserFactory(this, type), new FixedSourceFactory(this, acceptor), null});
  }

  /**
   * Stores the values of the matching keys in the acceptor that the graph being read holds under
   * the registry key; nothing is stored when it holds none.
   */
  public void addInputDataAcceptor(Object registryKey, String name, KeyScope scope, ValueType type) {
    // The registry slot stays null; the source looks up the acceptor itself, so nothing is
    // published.
    inputRules.add(new Object[]{new NameScopePredicate(this, name, scope, type),
        new ValueParserFactory(this, type), new DataProviderSource(this, registryKey), null});
  }

  /**
   * Stores the values of the matching keys in a new weak map that is put into the graph being read
   * under the registry key; further matching keys add to that map.
   */
  public void addInputDataMap(Object registryKey, String name, KeyScope scope, ValueType type) {
    // The registry key in the fourth slot makes handleInputQuery publish the map and reuse it for
    // later matching keys.
    inputRules.add(new Object[]{new NameScopePredicate(this, name, scope, type),
        new ValueTypeParserFactory(this, type), new WeakMapSourceFactory(this), registryKey});
  }

  /**
   * Lets the callback turn each <code>data</code> of the keys with this name and scope (any type)
   * into a value; the values go into one new weak map put into the graph under the registry key.
   */
  public void addDeserializationCallback(Object registryKey, String name, KeyScope scope,
      DeserializationCallback callback) {
    // The predicate gets no type, so a key of any attr.type is handed to the callback.
    inputRules.add(new Object[]{new NameScopeKeyPredicate(this, name, scope),
        new CallbackParserFactory(this, callback), new WeakHashMapSourceFactory(this), registryKey});
  }

  /**
   * Stores the values of every key the predicate accepts, parsed as the given type, in the acceptor.
   */
  public void addInputDataAcceptor(KeyPredicate predicate, ValueType type, DataAcceptor acceptor)
      throws GraphMLParseException {
    queryHandlers.add(new KeyValueAcceptor(this, predicate, type, acceptor));
  }

  /**
   * Writes the values of the provider under a key with this name, scope and type.
   */
  public void addOutputDataProvider(String name, KeyScope scope, ValueType type, DataProvider provider) {
    outputRules.add(new Object[]{new AlwaysMatchFilter(this),
        new NamedDataFactory(this, name, null, scope, type), new ProvidedDataFactory(this, provider)});
  }

  /**
   * Writes the values of the provider that the written graph holds under the registry key, if any.
   */
  public void addOutputDataProvider(Object registryKey, String name, KeyScope scope, ValueType type) {
    outputRules.add(new Object[]{new AlwaysMatchFilter(this),
        new NamedDataFactory(this, name, null, scope, type), new RegistryDataFactory(this, registryKey)});
  }

  public void addParseEventListener(ParseEventListener listener) {
    listeners.addListener(listener);
  }

  public void removeParseEventListener(ParseEventListener listener) {
    listeners.removeListener(listener);
  }

  /**
   * Hands the read rules and the parse event listeners to the reader.
   */
  public void configure(GraphMLReader reader) throws GraphMLParseException {
    // The reader gets one handler for all read rules and the listener list as a single listener.
    reader.addQueryHandler(new ElementHandler(this));
    reader.addParseEventListener(listeners);
  }

  /**
   * Hands the write rules to the writer.
   */
  public void configure(GraphMLWriter writer) throws GraphMLWriteException {
    writer.addOutputQueryHandler(new GraphHandler(this));
  }

  /**
   * Runs every read rule against one key, then the predicate handlers; each matching rule adds one
   * parser.
   */
  void handleInputQuery(InputQuery q) throws GraphMLParseException {
    for (Iterator it = inputRules.iterator(); it.hasNext();) {
      Object[] rule = (Object[]) it.next();
      if (!((KeyPredicate) rule[0]).matches(q)) {
        continue;
      }
      ValueParser parser = ((ValueTypeSupplier) rule[1]).createParser(q);
      // Rules without a registry key never consult the registry.
      Object published = rule[3] == null ? null : q.getContext().getDataRegistry().getDataProvider(rule[3]);
      // an earlier key of this rule already published its map: keep adding to it
      DataAcceptor acceptor = published instanceof DataAcceptor ? (DataAcceptor) published
          : ((ValueSourceFactory) rule[2]).create(q);
      // No acceptor (for example, the graph holds none under the key): this rule adds no parser
      // for the key.
      if (acceptor == null) {
        continue;
      }
      // Publish only a newly made acceptor; it must also be an app.graph.DataProvider or the cast
      // throws ClassCastException.
      if (rule[3] != null && acceptor != published) {
        q.getContext().getDataRegistry().setDataProvider(rule[3], (app.graph.DataProvider) acceptor);
      }
      parser.setDataAcceptor(acceptor);
      // Always with defaults, so items without data get the key's default through this parser.
      configureParser(q, parser, true);
      q.addParser(parser);
    }
    // Predicate handlers run after all rules, so their parsers follow the rule parsers in the
    // key's list.
    for (Iterator it = queryHandlers.iterator(); it.hasNext();) {
      ((QueryHandler) it.next()).handle(q);
    }
  }

  /**
   * Each accepted rule with a provider adds one handler to the query, in registration order.
   */
  void handleOutputQuery(OutputQuery q) throws GraphMLWriteException {
    for (Iterator it = outputRules.iterator(); it.hasNext();) {
      Object[] rule = (Object[]) it.next();
      if (!((OutputFilter) rule[0]).accepts(q)) {
        continue;
      }
      DataProvider provider = ((DataProviderFactory) rule[2]).getDataProvider(q);
      // Checked before the handler is made, so a rule without a provider adds nothing.
      if (provider == null) {
        continue;
      }
      OutputHandler handler = ((OutputHandlerFactory) rule[1]).create(q);
      handler.setDataProvider(provider);
      q.addOutputHandler(handler);
    }
  }

  /**
   * Returns a new parser for values of the given type.
   */
  static ValueParser createValueParser(ValueType type) {
    // Unlisted types, STRING and COMPLEX among them, get a NodeValueParser.
    if (type == ValueType.INT) {
      return new IntValueParser();
    } else if (type == ValueType.LONG) {
      return new LongValueParser();
    } else if (type == ValueType.FLOAT) {
      return new FloatValueParser();
    } else if (type == ValueType.DOUBLE) {
      return new DoubleValueParser();
    } else if (type == ValueType.BOOLEAN) {
      return new BooleanValueParser();
    }
    return new NodeValueParser();
  }

  /**
   * Gives the parser the key's <code>default</code> element, when it has one and defaults are used.
   */
  static void configureParser(InputQuery q, ValueParser parser, boolean useDefault) {
    if (!useDefault) {
      return;
    }
    // Every default child is set in turn, so with several the last one wins.
    for (Node c = q.getKeyDefinition().getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c.getNodeType() == Node.ELEMENT_NODE && GraphmlNames.DEFAULT.equals(c.getLocalName())) {
        parser.setDefaultValue(c);
      }
    }
  }

  /**
   * Exact, case-sensitive match; a key without attr.name reads as empty text.
   */
  static boolean matchesName(Element key, String name) {
    return name.equals(key.getAttribute(GraphmlNames.ATTR_NAME));
  }

  /**
   * Whether the key applies to the scope, by {@link #matchesScope(String, String)}.
   */
  static boolean matchesScope(Element key, KeyScope scope) {
    return matchesScope(key.getAttribute(GraphmlNames.FOR), scope.getName());
  }

  /**
   * The scope rule of reading and writing: a key declared <code>for</code> the given value (empty,
   * "all" or an element kind) applies to elements of the given kind.
   */
  public static boolean matchesScope(String declared, String kind) {
    // Example: for="node" applies to node only; for="all" or no for applies to every kind.
    // Case-sensitive, so "ALL" matches nothing extra.
    return declared.length() == 0 || declared.equals(KeyScope.ALL.getName()) || declared.equals(kind);
  }

  /**
   * Compares the key's lower-case <code>attr.type</code> with the type name; a key without one
   * matches STRING and COMPLEX.
   */
  static boolean matchesType(Element key, ValueType type) {
    String t = key.getAttribute(GraphmlNames.ATTR_TYPE);
    if (t.length() == 0) {
      return type == ValueType.STRING || type == ValueType.COMPLEX;
    }
    // Case-insensitive: "INT" and "int" compare equal.
    return t.equalsIgnoreCase(type.getName());
  }

  /**
   * Returns a handler for a key; COMPLEX keys get no <code>attr.type</code>. The uri (null from
   * every caller) is not written.
   */
  static OutputHandler createOutputHandler(String name, String uri, KeyScope scope, ValueType type) {
    // attr.type is written in lower case; for COMPLEX it is left out.
    return new OutputHandler(name, scope.getName(),
        type == ValueType.COMPLEX ? null : type.getName().toLowerCase());
  }
}
