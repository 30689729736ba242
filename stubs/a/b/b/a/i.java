// Stands in for the outside library's parse context (part B's ParseContext).
package a.b.b.a;

import app.graphml.parse.input.ParseContext;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Node;

/**
 * The state of one read: the graph, the item being read, the configuration and the object readers.
 */
public class i extends ParseContext {

	private final n config;

	private final List readers;

	Object current;

	public i(a.k.K graph, n config, List readers) {
		super(graph);
		this.config = config;
		this.readers = readers;
	}

	/** Returns the item whose data is being read. */
	public Object a() {
		return current;
	}

	public a.k.K d() {
		return (a.k.K) getDataRegistry();
	}

	/** Returns the service registered under the class, or null. */
	public Object a(Class key) {
		return config.getService(key);
	}

	/** Returns the object that the first reader that reads the node makes of it, or null. */
	public Object a(Node node) throws H {
		for (Iterator it = readers.iterator(); it.hasNext();) {
			Object value = ((D) it.next()).a(node, this);
			if (value != null) {
				return value;
			}
		}
		return null;
	}
}
