/*
 * Tests DataMapper, which collects acceptors, providers, registry names, callbacks and listeners
 * and attaches them to a GraphMLReader or GraphMLWriter through configure. Most input tests read
 * DOC, whose keys cover each value type plus one untyped node key and a second "weight" key for
 * edges, and check which values land in which map. Output tests write a graph, then read the text
 * back to see that values, escapes and DOM content survive. The last tests cover ValueType lookup
 * and ordering, and when a Holder counts as modified.
 */
package app.graphml.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.graph.DataMap;
import app.graph.Graph;
import app.graph.Node;
import app.graphml.parse.input.DeserializationCallback;
import app.graphml.parse.input.GraphMLParseException;
import app.graphml.parse.input.GraphMLReader;
import app.graphml.parse.input.ParseContext;
import app.graphml.parse.input.ParseEventListener;
import app.graphml.parse.output.GraphMLWriter;
import app.util.Maps;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DataMapperTest {

  /**
   * Node a carries one value of each type; node b has weight 2, flag "1" and no count, so defaults
   * and missing values show on b. Edge e has a label with an escaped ampersand and an edge-scoped
   * weight of 9.5.
   */
  static final String DOC = "<graphml xmlns='http://graphml.graphdrawing.org/xmlns' xmlns:y='urn:y'>"
      + "<key id='w' for='node' attr.name='weight' attr.type='double'><default>0.5</default></key>"
      + "<key id='c' for='node' attr.name='count' attr.type='int'/>"
      + "<key id='l' for='node' attr.name='big' attr.type='long'/>"
      + "<key id='f' for='node' attr.name='ratio' attr.type='float'/>"
      + "<key id='b' for='node' attr.name='flag' attr.type='boolean'/>"
      + "<key id='s' for='edge' attr.name='label' attr.type='string'/>"
      + "<key id='x' for='node' attr.name='shape'/>"
      + "<key id='ew' for='edge' attr.name='weight' attr.type='double'/>"
      + "<graph id='G' edgedefault='directed'>"
      + "<node id='a'><data key='w'>1.5</data><data key='c'>7</data><data key='l'>9000000000</data>"
      + "<data key='f'>2.5</data><data key='b'>true</data><data key='x'><y:Shape kind='box'/></data></node>"
      + "<node id='b'><data key='w'>2</data><data key='b'>1</data></node>"
      + "<edge id='e' source='a' target='b'><data key='s'>a &amp; b</data><data key='ew'>9.5</data></edge>"
      + "</graph></graphml>";

  /**
   * configure runs before read so the mapper's handlers are in place; every call reads into a new
   * graph.
   */
  static Graph read(DataMapper m, String doc) throws Exception {
    GraphMLReader r = new GraphMLReader();
    m.configure(r);
    Graph g = new Graph();
    r.read(new ByteArrayInputStream(doc.getBytes("UTF-8")), g);
    return g;
  }

  /**
   * Returns the written document as UTF-8 text so tests can search it.
   */
  static String write(DataMapper m, Graph g) throws Exception {
    GraphMLWriter wr = new GraphMLWriter();
    m.configure(wr);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    wr.write(g, out);
    return out.toString("UTF-8");
  }

  static DataMap map(HashMap m) {
    return Maps.createDataMap(m);
  }

  @Test
  public void readsTypedValuesIntoAcceptors() throws Exception {
    DataMapper m = new DataMapper();
    // One map per key; each acceptor below binds a key name, scope and type to its map.
    DataMap w = map(new HashMap()), c = map(new HashMap()), l = map(new HashMap()), f = map(new HashMap());
    DataMap b = map(new HashMap()), s = map(new HashMap()), x = map(new HashMap());
    m.addInputDataAcceptor("weight", KeyScope.NODE, ValueType.DOUBLE, w);
    m.addInputDataAcceptor("count", KeyScope.NODE, ValueType.INT, c);
    m.addInputDataAcceptor("big", KeyScope.NODE, ValueType.LONG, l);
    m.addInputDataAcceptor("ratio", KeyScope.NODE, ValueType.FLOAT, f);
    m.addInputDataAcceptor("flag", KeyScope.NODE, ValueType.BOOLEAN, b);
    m.addInputDataAcceptor("label", KeyScope.EDGE, ValueType.STRING, s);
    m.addInputDataAcceptor("shape", KeyScope.NODE, ValueType.COMPLEX, x);
    Graph g = read(m, DOC);
    Node n0 = g.getNode(0), n1 = g.getNode(1);
    assertEquals(2, g.nodeCount());
    assertEquals(1, g.edgeCount());
    assertEquals(Double.valueOf(1.5), w.get(n0));
    // The text "2" under a double key becomes Double 2.0.
    assertEquals(Double.valueOf(2), w.get(n1));
    assertEquals(Integer.valueOf(7), c.get(n0));
    // 9000000000 is beyond int range, so only the long type can hold it.
    assertEquals(Long.valueOf(9000000000L), l.get(n0));
    assertEquals(Float.valueOf(2.5f), f.get(n0));
    assertEquals(Boolean.TRUE, b.get(n0));
    // The flag text "1" on b is read as FALSE.
    assertEquals(Boolean.FALSE, b.get(n1));
    // The escaped "&amp;" arrives as a plain ampersand.
    assertEquals("a & b", s.get(g.getEdge(0)));
    // The untyped key read as COMPLEX keeps DOM content: the stored value is an Element whose
    // first child is the Shape element.
    assertEquals("Shape", ((Element) x.get(n0)).getFirstChild().getLocalName());
    // the edge key "weight" has another scope: nothing of it is stored
    assertNull(w.get(g.getEdge(0)));
  }

  @Test
  public void defaultFillsNodesWithoutData() throws Exception {
    DataMapper m = new DataMapper();
    DataMap w = map(new HashMap());
    m.addInputDataAcceptor("weight", KeyScope.NODE, ValueType.DOUBLE, w);
    // With b's weight data removed, b gets the key's default 0.5.
    Graph g = read(m, DOC.replace("<data key='w'>2</data>", ""));
    assertEquals(Double.valueOf(0.5), w.get(g.getNode(1)));
  }

  @Test
  public void keyWithOtherNameScopeOrTypeStoresNothing() throws Exception {
    DataMapper m = new DataMapper();
    HashMap store = new HashMap();
    // All three share one store and each misses on one count: INT against a double key, GRAPH
    // scope against a node key, and a name no key has; the empty store shows a match needs name,
    // scope and type.
    m.addInputDataAcceptor("weight", KeyScope.NODE, ValueType.INT, map(store));
    m.addInputDataAcceptor("weight", KeyScope.GRAPH, ValueType.DOUBLE, map(store));
    m.addInputDataAcceptor("height", KeyScope.NODE, ValueType.DOUBLE, map(store));
    read(m, DOC);
    assertTrue(store.isEmpty());
  }

  @Test
  public void emptyOrElementOnlyDataIsRejected() throws Exception {
    // A data element with no text and one with only element content; for an int key each must
    // throw GraphMLParseException, with a fresh mapper per case.
    String[] bad = {"<data key='c'/>", "<data key='c'><v>7</v></data>"};
    for (int i = 0; i < bad.length; i++) {
      DataMapper m = new DataMapper();
      m.addInputDataAcceptor("count", KeyScope.NODE, ValueType.INT, map(new HashMap()));
      try {
        read(m, DOC.replace("<data key='c'>7</data>", bad[i]));
        fail(bad[i]);
      } catch (GraphMLParseException expected) {
      }
    }
  }

  @Test
  public void registrySourcesAreLookedUpAndPublished() throws Exception {
    DataMapper m = new DataMapper();
    // addInputDataMap registers a new map on the graph under "weights", while this form of
    // addInputDataAcceptor looks up a map already on the graph under its name.
    m.addInputDataMap("weights", "weight", KeyScope.NODE, ValueType.DOUBLE);
    m.addInputDataAcceptor("counts", "count", KeyScope.NODE, ValueType.INT);
    m.addInputDataAcceptor("missing", "ratio", KeyScope.NODE, ValueType.FLOAT);
    GraphMLReader r = new GraphMLReader();
    m.configure(r);
    Graph g = new Graph();
    DataMap counts = map(new HashMap());
    // "counts" must be on the graph before read; "missing" never is, and the ratio values for it
    // are dropped without error.
    g.setDataProvider("counts", counts);
    r.read(new ByteArrayInputStream(DOC.getBytes("UTF-8")), g);
    assertEquals(Double.valueOf(2), g.getDataProvider("weights").get(g.getNode(1)));
    assertEquals(Integer.valueOf(7), counts.get(g.getNode(0)));
    assertNull(g.getDataProvider("missing"));
  }

  @Test
  public void predicateHandlerStoresEveryMatchingKey() throws Exception {
    DataMapper m = new DataMapper();
    DataMap all = map(new HashMap());
    // The predicate matches keys by name and scope, so the edge key ew is taken and the node key w
    // of the same name is not.
    m.addInputDataAcceptor(new NameScopeKeyPredicate(m, "weight", KeyScope.EDGE), ValueType.DOUBLE, all);
    Graph g = read(m, DOC);
    assertEquals(Double.valueOf(9.5), all.get(g.getEdge(0)));
    assertNull(all.get(g.getNode(0)));
  }

  @Test
  public void writtenValuesReadBackTheSame() throws Exception {
    Graph g = new Graph();
    Node a = g.createNode(), b = g.createNode();
    g.createEdge(a, b);
    DataMap w = map(new HashMap());
    // w is never put on the graph and is handed to the mapper directly, while the labels map is
    // found on the graph by the name "labels".
    w.set(a, 1.5);
    DataMap lab = map(new HashMap());
    lab.set(g.getEdge(0), "x < y");
    g.setDataProvider("labels", lab);
    DataMapper m = new DataMapper();
    m.addOutputDataProvider("weight", KeyScope.NODE, ValueType.DOUBLE, w);
    m.addOutputDataProvider("labels", "label", KeyScope.EDGE, ValueType.STRING);
    // There is no provider named "none", so no key "other" is written at all.
    m.addOutputDataProvider("none", "other", KeyScope.NODE, ValueType.INT);
    String xml = write(m, g);
    // Key ids are generated from d0, with weight first; node ids are n0 and n1, and a node without
    // a value is written as an empty element.
    assertTrue(xml, xml.contains("<key id=\"d0\" for=\"node\" attr.name=\"weight\" attr.type=\"double\"/>"));
    assertTrue(xml, xml.contains("<node id=\"n0\"><data key=\"d0\">1.5</data></node><node id=\"n1\"></node>"));
    assertTrue(xml, !xml.contains("other"));

    DataMapper back = new DataMapper();
    DataMap w2 = map(new HashMap()), lab2 = map(new HashMap());
    back.addInputDataAcceptor("weight", KeyScope.NODE, ValueType.DOUBLE, w2);
    back.addInputDataAcceptor("label", KeyScope.EDGE, ValueType.STRING, lab2);
    // Reading back with typed acceptors restores 1.5 on the first node only, and the label's "<"
    // survives the escaping.
    Graph g2 = read(back, xml);
    assertEquals(Double.valueOf(1.5), w2.get(g2.getNode(0)));
    assertNull(w2.get(g2.getNode(1)));
    assertEquals("x < y", lab2.get(g2.getEdge(0)));
  }

  @Test
  public void complexValueIsWrittenAsElements() throws Exception {
    DataMapper m = new DataMapper();
    // The same mapper first reads shapes into a graph map, then gets an output registration for
    // that map before writing.
    m.addInputDataMap("shapes", "shape", KeyScope.NODE, ValueType.COMPLEX);
    Graph g = read(m, DOC);
    m.addOutputDataProvider("shapes", "shape", KeyScope.NODE, ValueType.COMPLEX);
    String xml = write(m, g);
    assertTrue(xml, xml.contains("<key id=\"d0\" for=\"node\" attr.name=\"shape\"/>"));
    // Shape is written inside the data element with its own namespace declaration, its attribute
    // and an explicit end tag; the key carries no attr.type.
    assertTrue(xml, xml.contains("<data key=\"d0\"><y:Shape xmlns:y=\"urn:y\" kind=\"box\"></y:Shape></data>"));
  }

  @Test
  public void complexValueBuiltWithoutNamespacesIsWrittenUnderItsNodeNames() throws Exception {
    // Elements made with createElement have no namespace and, by the DOM standard, a null local
    // name, so the writer has to work from node names.
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    Element value = doc.createElement("value");
    ((Element) value.appendChild(doc.createElement("Shape"))).setAttribute("kind", "box");
    Graph g = new Graph();
    DataMap shapes = map(new HashMap());
    shapes.set(g.createNode(), value);
    DataMapper m = new DataMapper();
    m.addOutputDataProvider("shape", KeyScope.NODE, ValueType.COMPLEX, shapes);
    DataMapper back = new DataMapper();
    DataMap x = map(new HashMap());
    back.addInputDataAcceptor("shape", KeyScope.NODE, ValueType.COMPLEX, x);
    // After writing and reading back, the namespace-aware parse gives Shape a local name and keeps
    // its attribute.
    Element shape = (Element) ((Element) x.get(read(back, write(m, g)).getNode(0))).getFirstChild();
    assertEquals("Shape", shape.getLocalName());
    assertEquals("box", shape.getAttribute("kind"));
  }

  @Test
  public void listenersGetEventsInOrder() throws Exception {
    final List calls = new ArrayList();
    // Logs each listener call by its method name minus the first two characters, with "Parsing"
    // turned into "<" and "Parsed" into ">"; e.g. a name ending in "NodeParsing" logs "Node<".
    InvocationHandler h = new InvocationHandler() {
      public Object invoke(Object proxy, Method method, Object[] args) {
        calls.add(method.getName().substring(2).replace("Parsing", "<").replace("Parsed", ">"));
        return null;
      }
    };
    ParseEventListener l = (ParseEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[]{ParseEventListener.class}, h);
    DataMapper m = new DataMapper();
    m.addParseEventListener(l);
    read(m, "<graphml xmlns='http://graphml.graphdrawing.org/xmlns'><key id='k' for='node'/><graph>"
        + "<node id='a'><data key='k'>1</data><port name='p'/></node><node id='b'/>"
        + "<edge source='a' target='b'/></graph></graphml>");
    // Events nest in document order, each end following its children, and keys, data and ports get
    // start and end events of their own.
    assertEquals("[Document<, GraphML<, Key<, Key>, Graph<, Node<, Data<, Data>, Port<, Port>, Node>,"
        + " Node<, Node>, Edge<, Edge>, Graph>, GraphML>, Document>]", calls.toString());
  }

  @Test
  public void callbackTurnsEachDataIntoTheStoredValue() throws Exception {
    final List seen = new ArrayList();
    DataMapper m = new DataMapper();
    // The callback receives each matching data node, and its return value is stored under "sizes",
    // a map the mapper registers on the graph.
    m.addDeserializationCallback("sizes", "count", KeyScope.NODE, new DeserializationCallback() {
      public Object deserialize(ParseContext context, org.w3c.dom.Node data) {
        seen.add(data);
        return "size " + data.getTextContent();
      }
    });
    Graph g = read(m, DOC);
    // Only node a has count data, so the callback runs once.
    assertEquals(1, seen.size());
    assertEquals("size 7", g.getDataProvider("sizes").get(g.getNode(0)));
  }

  @Test
  public void everyMatchingKeyKeepsItsValues() throws Exception {
    DataMapper m = new DataMapper();
    // Node-scoped "label" matches both key l and key la declared for all; the "rank" callback is
    // registered without a type and receives data of both the int and the double rank key.
    m.addInputDataMap("labels", "label", KeyScope.NODE, ValueType.STRING);
    m.addDeserializationCallback("ranks", "rank", KeyScope.NODE, new DeserializationCallback() {
      public Object deserialize(ParseContext context, org.w3c.dom.Node data) {
        return data.getTextContent();
      }
    });
    Graph g = read(m, "<graphml xmlns='http://graphml.graphdrawing.org/xmlns'>"
        + "<key id='l' for='node' attr.name='label' attr.type='string'/><key id='la' for='all' attr.name='label' attr.type='string'/>"
        + "<key id='r' for='node' attr.name='rank' attr.type='int'/><key id='rd' for='node' attr.name='rank' attr.type='double'/>"
        + "<graph><node id='a'><data key='l'>x</data><data key='r'>1</data></node>"
        + "<node id='b'><data key='la'>y</data><data key='rd'>2.5</data></node></graph></graphml>");
    assertEquals("x", g.getDataProvider("labels").get(g.getNode(0)));
    assertEquals("y", g.getDataProvider("labels").get(g.getNode(1)));
    assertEquals("1", g.getDataProvider("ranks").get(g.getNode(0)));
    // The callback returns the raw text, so "2.5" stays a string.
    assertEquals("2.5", g.getDataProvider("ranks").get(g.getNode(1)));
  }

  @Test
  public void valueTypesAreFoundByUpperCaseNameInTypeCodeOrder() {
    assertSame(ValueType.DOUBLE, ValueType.fromName("DOUBLE"));
    // values() yields seven types; fromName needs the upper-case name, so "int" fails just like
    // the unknown "DATE".
    assertEquals(7, ValueType.values().size());
    // compareTo puts DOUBLE above INT and COMPLEX below INT.
    assertTrue(ValueType.fromName("DOUBLE").compareTo(ValueType.INT) > 0);
    assertTrue(ValueType.COMPLEX.compareTo(ValueType.INT) < 0);
    assertEquals(0, ValueType.STRING.compareTo(ValueType.STRING));
    String[] names = {"int", "DATE"};
    for (int i = 0; i < names.length; i++) {
      try {
        ValueType.fromName(names[i]);
        fail(names[i]);
      } catch (IllegalArgumentException expected) {
      }
    }
  }

  @Test
  public void holderIsModifiedOnlyByUpdate() {
    // A new Holder starts unmodified, and update marks it modified even when the new value equals
    // the old one.
    Holder h = new Holder("a");
    assertFalse(h.isModified());
    h.update("a");
    assertTrue(h.isModified());
    assertEquals("a", h.getValue());
  }
}
