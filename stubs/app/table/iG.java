// Stands in for the host's diagram graph, whose edges carry paths.
package app.table;

import java.util.HashMap;
import java.util.Map;

/** A graph of a diagram; each edge may carry a path. */
public class iG extends a.k.K {

	private final Map paths = new HashMap();

	public void setPath(a.k.n edge, fB path) {
		paths.put(edge, path);
	}

	/** Returns the path of the edge, or null. */
	public fB getPath(Object edge) {
		return (fB) paths.get(edge);
	}
}
