/*
 * Checks how GraphMLContext sets up each read and write according to the graph type. It also
 * checks which services, serializers and bindings it registers, and that edge paths are written by
 * the newest binding that takes them. Recording captures the read and write configurations after
 * GraphMLContext's own last hook has filled them, so the tests can assert on what a read or write
 * used. Other tests drive single pieces directly: the Int32 parser, the path listener, the port
 * geometry reader and grid naming.
 */
package graphml.ports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import a.b.b.a.i;
import a.b.b.a.n;
import a.b.b.b.m;
import app.graph.Node;
import app.graphml.parse.F;
import app.table.eW;
import app.table.fB;
import app.table.iG;
import app.table.ih;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.stream.XMLOutputFactory;

import org.junit.Test;
import org.w3c.dom.Element;

public class GraphMLContextTest {

	/**
	 * Two nodes and one edge, so a graph read from it holds exactly one edge.
	 */
	static final String DOC = "<graphml xmlns='http://graphml.graphdrawing.org/xmlns'><graph id='G'>"
			+ "<node id='n0'/><node id='n1'/><edge source='n0' target='n1'/></graph></graphml>";

	/** Keeps the configuration of the last read and write. */
	static class Recording extends GraphMLContext {
		/**
		 * Replaced on every read, including a direct createParseContext call; it is the same
		 * object that gets its factory after this hook, so getFactory reflects the read.
		 */
		n read;
		m written;

		protected void g(a.k.K graph, n target) {
			// super runs first so the recorded configuration already holds everything
			// GraphMLContext adds in this hook.
			super.g(graph, target);
			read = target;
		}

		protected void g(a.k.K graph, m target) {
			super.g(graph, target);
			written = target;
		}
	}

	/** The points binding of another package, with a kind and a hint given twice. */
	static class Binding extends graphml.ports.caller.PointBinding {
		/**
		 * Written as the kind attribute, so the output shows which binding wrote a path.
		 */
		final String kind;

		Binding(String kind) {
			this.kind = kind;
		}

		/**
		 * The expected output in the path test has kind="new" followed by a single
		 * reversedPathRendering="true", so the two hint calls leave one attribute.
		 */
		protected void b(fB path, a.b.b.b.A out, a.b.b.b.I context) {
			out.c("kind", kind);
			ReversedPathHint hint = new ReversedPathHint(out);
			hint.a_4("a", null, "1");
			hint.a_4("b", null, "2");
		}
	}

	/**
	 * Maps items to their classes so lists can be compared by type and order; an empty list gives
	 * an empty list.
	 */
	static List classes(List items) {
		List result = new ArrayList();
		for (int k = 0; k < items.size(); k++) {
			result.add(items.get(k).getClass());
		}
		return result;
	}

	/**
	 * Namespace-aware parsing is needed for getLocalName to give the element name; the strings
	 * have no whitespace, so an element's first child is its first child element.
	 */
	static Element element(String xml) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
	}

	@Test
	public void readAndWriteOfADiagramGraphUseTheContextConfiguration() throws Exception {
		Recording io = new Recording();
		iG graph = new iG();
		io.read(graph, new ByteArrayInputStream(DOC.getBytes("UTF-8")));
		io.write(graph, new ByteArrayOutputStream());

		assertEquals(1, graph.edgeCount());
		// Order matters: an iG graph gets these five readers and four writers in exactly this
		// order.
		assertEquals(Arrays.asList(new Class[] { NodeReader.class, GroupReader.class, PortReader.class, EdgeReader.class, LabelReader.class }),
				classes(io.read.getHandlers()));
		assertEquals(Arrays.asList(new Class[] { PortWriter.class, GroupWriter.class, EdgeWriter.class, LabelWriter.class }),
				classes(io.written.getHandlers()));
		// Read and write use the same value-type handlers in the same order.
		assertEquals(classes(io.read.getTypes()), classes(io.written.getTypes()));
		assertEquals(11, io.read.getTypes().size());
		// Index 6 of the eleven type handlers is the Int32 one, mapped to Integer.
		aE int32 = (aE) io.read.getTypes().get(6);
		assertSame(Integer.class, int32.type);
		assertEquals("Int32", int32.name);
		assertTrue(io.read.getService(F.class) instanceof J);
		assertTrue(io.written.getService(F.class) instanceof J);
		assertTrue(io.written.getService(d.class) instanceof aF);
		assertNull(io.written.getService(a.b.b.b.k.class));
		assertTrue(io.read.getFactory() instanceof G);
		// Each side of the I/O gets one listener.
		assertEquals(1, io.read.b().size());
		assertEquals(1, io.written.c().size());
		assertTrue(io.getSerializers().get(0) instanceof bd);
		// Six bindings come with a new context before any addBinding call.
		assertEquals(6, io.getBindings().size());
		// the port service registered under ai is the one the adapter finds
		assertTrue(new PortSerializerAdapter(null).a(new ih(), element("<port/>"), io.createParseContext(graph)));
	}

	@Test
	public void otherGraphsGetOnlyTheLabelReaderAndWriter() throws Exception {
		Recording io = new Recording();
		// A plain a.k.K graph, not an iG, gets only the label handlers.
		io.read(new a.k.K(), new ByteArrayInputStream(DOC.getBytes("UTF-8")));
		io.write(new a.k.K(), new ByteArrayOutputStream());
		assertEquals(Arrays.asList(new Class[] { LabelReader.class }), classes(io.read.getHandlers()));
		assertEquals(Arrays.asList(new Class[] { LabelWriter.class }), classes(io.written.getHandlers()));
		// assertSame on the class, so a subclass of a.b.b.a.J would fail here.
		assertSame(a.b.b.a.J.class, io.read.getFactory().getClass());

		iG grouped = new iG();
		// Constructing a.c.b.T on the graph is what changes it; the write and read that follow
		// record the service and factory checked below.
		new a.c.b.T(grouped);
		io.write(grouped, new ByteArrayOutputStream());
		io.read(grouped, new ByteArrayInputStream(DOC.getBytes("UTF-8")));
		assertTrue(io.written.getService(a.b.b.b.k.class) instanceof j);
		assertTrue(io.read.getFactory() instanceof br);
	}

	@Test
	public void int32ParserReadsOnlyIntDecimals() {
		// -42 shows a leading sign is accepted.
		assertEquals(new Integer(-42), new Int32Parser().a("-42"));
		// 2147483648 is Integer.MAX_VALUE + 1 and overflows; the decimal point and the empty
		// string are not integers either.
		String[] bad = { "2147483648", "1.0", "" };
		for (int k = 0; k < bad.length; k++) {
			try {
				new Int32Parser().a(bad[k]);
				// Reached only when the value was accepted; the message names it.
				fail(bad[k]);
			} catch (NumberFormatException expected) {
			}
		}
	}

	@Test(expected = IllegalArgumentException.class)
	public void nullSerializerIsRejected() {
		new GraphMLContext().addSerializer(null);
	}

	@Test(expected = IllegalArgumentException.class)
	public void nullBindingIsRejected() {
		new GraphMLContext().addBinding(null);
	}

	@Test
	public void edgePathsAreWrittenByTheNewestBindingThatTakesThem() throws Exception {
		GraphMLContext io = new GraphMLContext();
		// old is added first; the newest binding is tried first and PointBinding takes every path,
		// so old never writes.
		io.addBinding(new Binding("old"));
		io.addBinding(new Binding("new"));
		iG graph = new iG();
		Node n0 = graph.createNode();
		Node n1 = graph.createNode();
		// One point at (1, 2) on edge n0 to n1; the reverse edge gets no path and must come out
		// without data.
		fB path = new fB();
		path.addPoint(1, 2);
		graph.setPath((a.k.n) graph.createEdge(n0, n1), path);
		graph.createEdge(n1, n0);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		io.write(graph, out);
		String xml = out.toString("UTF-8");

		// The key gets id d0, String.valueOf gives 1.0 and 2.0, and each p element repeats its
		// namespace declaration.
		assertTrue(xml, xml.contains("<edge id=\"e0\" source=\"n0\" target=\"n1\"><data key=\"d0\">"
				+ "<p:path xmlns:p=\"urn:test\" kind=\"new\" reversedPathRendering=\"true\">"
				+ "<p:point xmlns:p=\"urn:test\" x=\"1.0\" y=\"2.0\"></p:point></p:path></data></edge>"));
		assertTrue(xml, xml.contains("<edge id=\"e1\" source=\"n1\" target=\"n0\"></edge>"));
		assertFalse(xml, xml.contains("old"));
	}

	@Test
	public void pathsNoBindingTakesLeaveNoKeyAndNoData() throws Exception {
		iG graph = new iG();
		// An empty path that none of the default bindings takes leaves no handled edge, so the
		// path key is not declared either.
		graph.setPath((a.k.n) graph.createEdge(graph.createNode(), graph.createNode()), new fB());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new GraphMLContext().write(graph, out);
		String xml = out.toString("UTF-8");
		assertFalse(xml, xml.contains("<key"));
		assertFalse(xml, xml.contains("<data"));
	}

	@Test
	public void pathEventIsHandledOnlyWhenABindingTakesThePath() throws Exception {
		GraphMLContext io = new GraphMLContext();
		StringWriter text = new StringWriter();
		// The context writes to a StringWriter that is never read; only the handled flag of the
		// events is checked.
		a.b.b.b.I context = new a.b.b.b.I(new iG(), XMLOutputFactory.newInstance().createXMLStreamWriter(text));
		a.b.b.b.s other = new a.b.b.b.s("not a path", context);
		a.b.b.b.s path = new a.b.b.b.s(new fB(), context);
		new PathSerializerListener(io).a(other);
		new PathSerializerListener(io).a(path);
		// A subject that is not a path is not handled.
		assertFalse(other.a());
		// The default bindings do not take an empty path.
		assertFalse(path.a());
		io.addBinding(new Binding("x"));
		// A listener made after addBinding handles the same path event.
		new PathSerializerListener(io).a(path);
		assertTrue(path.a());
	}

	@Test
	public void portGeometryIsAppliedOnlyWhenItReadsAsGeometry() throws Exception {
		GraphMLContext io = new GraphMLContext();
		final eW geometry = new eW();
		// Returning null when the first child is not geometry lets other object readers try the
		// node.
		io.a(new a.b.b.a.D() {
			public Object a(org.w3c.dom.Node node, i context) {
				return "geometry".equals(node.getFirstChild().getLocalName()) ? geometry : null;
			}
		});
		i context = io.createParseContext(new iG());
		PortGeometrySerializer reader = new PortGeometrySerializer();
		a.c.bn port = new a.c.bn();
		// No reader reads <other/>, so the port keeps no geometry.
		reader.a(port, element("<portgeometry><other/></portgeometry>"), context);
		assertNull(port.getGeometry());
		reader.a(port, element("<portgeometry><geometry/></portgeometry>"), context);
		assertSame(geometry, port.getGeometry());
		assertEquals("portgeometry", reader.a_5());
	}

	@Test
	public void gridNamesFollowFirstSeenOrder() {
		GridNames names = new GridNames();
		a.c.a.U c1 = new a.c.a.U();
		a.c.a.U c2 = new a.c.a.U();
		a.c.a.T r1 = new a.c.a.T();
		// Columns are numbered in first-seen order, and asking again for c1 gives its old name;
		// rows count separately from row_0.
		assertEquals("column_0", names.columnName(c1));
		assertEquals("column_1", names.columnName(c2));
		assertEquals("column_0", names.columnName(c1));
		assertEquals("row_0", names.rowName(r1));
	}
}
