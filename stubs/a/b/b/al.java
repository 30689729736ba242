// Stands in for the outside library's GraphML I/O base; it reads and writes with part B's
// GraphMLReader and GraphMLWriter.
package a.b.b;

import a.b.b.a.D;
import a.b.b.a.DataDispatch;
import a.b.b.a.J;
import a.b.b.a.i;
import a.b.b.a.n;
import a.b.b.a.p;
import a.b.b.b.H;
import a.b.b.b.I;
import a.b.b.b.b_2;
import a.b.b.b.m;
import a.b.b.b.s;
import a.k.K;
import app.graph.EdgeCursor;
import app.graphml.parse.GraphmlNames;
import app.graphml.parse.KeyScope;
import app.graphml.parse.input.GraphMLParseException;
import app.graphml.parse.input.GraphMLReader;
import app.graphml.parse.output.GraphMLWriteException;
import app.graphml.parse.output.GraphMLWriter;
import app.graphml.parse.output.OutputHandler;
import app.graphml.parse.output.OutputQuery;
import app.graphml.parse.output.OutputQueryHandler;
import app.table.fB;
import app.table.iG;
import app.util.Maps;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.transform.dom.DOMResult;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;

/**
 * Reads and writes graphs as GraphML; each read or write gets its configuration from the protected
 * hooks. Object readers and writers added later are tried first.
 */
public class al {

	private final List readers = new ArrayList();

	private final List writers = new ArrayList();

	private final List dataHandlers = new ArrayList();

	public void a(D reader) {
		readers.add(0, reader);
	}

	public void a(H writer) {
		writers.add(0, writer);
	}

	public void a(p handler) {
		dataHandlers.add(handler);
	}

	/** Whether the key is declared for exactly this scope ("all" or no scope is not taken). */
	public static boolean a(Element keyDefinition, KeyScope scope) {
		return scope.getName().equals(keyDefinition.getAttribute(GraphmlNames.FOR));
	}

	public void read(K graph, InputStream in) throws IOException, GraphMLParseException {
		i context = createParseContext(graph);
		GraphMLReader reader = new GraphMLReader();
		for (Iterator it = dataHandlers.iterator(); it.hasNext();) {
			reader.addQueryHandler(new DataDispatch((p) it.next(), context));
		}
		reader.read(GraphMLReader.parseDocument(in), context);
		for (Iterator it = dataHandlers.iterator(); it.hasNext();) {
			((p) it.next()).a(context);
		}
	}

	public i createParseContext(K graph) {
		n config = new n();
		b(graph, config);
		d(graph, config);
		e(graph, config);
		f(graph, config);
		g(graph, config);
		config.setFactory(a(config, graph));
		return new i(graph, config, readers);
	}

	/** Writes the graph in UTF-8; the edge paths of a diagram graph go through the object writers. */
	public void write(K graph, OutputStream out) throws GraphMLWriteException {
		m config = new m();
		c(graph, config);
		d(graph, config);
		e(graph, config);
		f(graph, config);
		g(graph, config);
		try {
			XMLStreamWriter xml = XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8");
			GraphMLWriter writer = new GraphMLWriter();
			if (graph instanceof iG) {
				writer.addOutputQueryHandler(new PathOutput((iG) graph, writers));
			}
			writer.write(new I(graph, xml));
			xml.close();
		} catch (XMLStreamException e) {
			throw new b_2(e.getMessage(), e);
		}
	}

	protected void b(K graph, n target) {
	}

	protected void d(K graph, n target) {
	}

	protected void e(K graph, n target) {
	}

	protected void f(K graph, n target) {
	}

	protected void g(K graph, n target) {
	}

	protected J a(n target, K graph) {
		return new J();
	}

	protected void c(K graph, m target) {
	}

	protected void d(K graph, m target) {
	}

	protected void e(K graph, m target) {
	}

	protected void f(K graph, m target) {
	}

	protected void g(K graph, m target) {
	}

	/**
	 * Writes each edge path as the data of an edge key "path" through the first writer that
	 * handles it. The paths are first written into DOM fragments, so only a handled path gets a
	 * <code>data</code>, and the key is declared only when there is one.
	 */
	private static final class PathOutput extends OutputHandler implements OutputQueryHandler {

		private final iG graph;

		private final List writers;

		PathOutput(iG graph, List writers) {
			super("path", KeyScope.EDGE.getName(), null);
			this.graph = graph;
			this.writers = writers;
		}

		public void handle(OutputQuery query) throws GraphMLWriteException {
			Map handled = new HashMap();
			try {
				Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
				XMLOutputFactory factory = XMLOutputFactory.newInstance();
				for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
					fB path = graph.getPath(ec.edge());
					if (path == null) {
						continue;
					}
					DocumentFragment content = doc.createDocumentFragment();
					XMLStreamWriter xml = factory.createXMLStreamWriter(new DOMResult(content));
					s event = new s(path, new I(graph, xml));
					for (Iterator it = writers.iterator(); it.hasNext() && !event.a();) {
						((H) it.next()).a(event);
					}
					if (event.a()) {
						handled.put(ec.edge(), content);
					}
				}
			} catch (ParserConfigurationException e) {
				throw new b_2(e.getMessage(), e);
			} catch (XMLStreamException e) {
				throw new b_2(e.getMessage(), e);
			}
			if (!handled.isEmpty()) {
				setDataProvider(Maps.createDataMap(handled));
				query.addOutputHandler(this);
			}
		}
	}
}
