// Stands in for the outside library's graph (nodes, edges and data providers by key).
package a.k;

import app.graph.DataProvider;
import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;

/** A graph whose edges are {@link n} edges. */
public class K extends Graph {

	public Edge createEdge(Node source, Node target) {
		n edge = new n(source, target);
		unhide(edge);
		return edge;
	}

	/** Returns the provider registered under the key when it is a {@link w}, else null. */
	public w b(Object key) {
		DataProvider provider = getDataProvider(key);
		return provider instanceof w ? (w) provider : null;
	}
}
