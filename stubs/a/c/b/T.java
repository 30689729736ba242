// Stands in for the outside library's per-graph companion (looked up by graph).
package a.c.b;

import java.util.Map;
import java.util.WeakHashMap;

/** A companion of a graph; {@link #i(a.k.K)} finds the one made for a graph. */
public class T {

	private static final Map byGraph = new WeakHashMap();

	public T(a.k.K graph) {
		byGraph.put(graph, this);
	}

	/** Returns the companion of the graph, or null. */
	public static T i(a.k.K graph) {
		return (T) byGraph.get(graph);
	}
}
