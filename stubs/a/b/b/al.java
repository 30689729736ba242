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
import app.graphml.parse.DataMapper;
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

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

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

	public static boolean a(Element keyDefinition, KeyScope scope) {
		return DataMapper.inScope(keyDefinition, scope);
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
			I context = new I(graph, xml);
			if (graph instanceof iG) {
				writer.addOutputQueryHandler(new PathOutput((iG) graph, context, writers));
			}
			writer.write(context);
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
	 * handles it.
	 */
	private static final class PathOutput extends OutputHandler implements OutputQueryHandler {

		private final iG graph;

		private final I context;

		private final List writers;

		PathOutput(iG graph, I context, List writers) {
			super("path", KeyScope.EDGE.getName(), null);
			this.graph = graph;
			this.context = context;
			this.writers = writers;
		}

		public void handle(OutputQuery query) {
			query.addOutputHandler(this);
		}

		public void writeData(XMLStreamWriter w, String id, Object item) throws XMLStreamException {
			fB path = graph.getPath(item);
			if (path == null) {
				return;
			}
			w.writeStartElement("data");
			w.writeAttribute("key", id);
			s event = new s(path, context);
			try {
				for (Iterator it = writers.iterator(); it.hasNext() && !event.a();) {
					((H) it.next()).a(event);
				}
			} catch (b_2 e) {
				throw new XMLStreamException(e.getMessage(), e);
			}
			w.writeEndElement();
		}
	}
}
