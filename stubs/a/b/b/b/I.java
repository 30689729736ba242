// Stands in for the outside library's write context (part B's WriteContext).
package a.b.b.b;

import app.graphml.parse.output.WriteContext;

import javax.xml.stream.XMLStreamWriter;

/** The state of one write: the graph and the XML writer. */
public class I extends WriteContext {

	private final A out;

	public I(a.k.K graph, XMLStreamWriter writer) {
		super(graph, writer);
		this.out = new A(writer);
	}

	public A e() {
		return out;
	}
}
