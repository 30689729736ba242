// Stands in for the outside library's graph edge.
package a.k;

import app.graph.Edge;
import app.graph.Node;

public class n extends Edge {

	n(Node source, Node target) {
		super(source, target);
	}
}
