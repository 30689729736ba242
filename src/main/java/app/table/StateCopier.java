package app.table;

import java.util.Map;

/**
 * Copies graph, node and edge states. Nodes and edges owned by a
 * {@link StateGraph} are copied through {@link #copyGraphState} and
 * {@link #copyPaintTarget}; other nodes and edges are handled by
 * default creation or by a fallback copier.
 */
public class StateCopier implements a.util.WorkingGraph, a.graph.StateFactory {
	/**
	 * Copier used for nodes and edges that are not owned by a
	 * {@link StateGraph}.
	 */
	private static final a.util.WorkingGraph fallbackHandler
			= new a.support.FallbackCopier();

	/**
	 * Always returns a new, empty StateGraph.
	 */
	public a.graph.Node createState() {
		return new StateGraph();
	}

	/**
	 * Only a StateGraph owner is copied through its copy constructor; any other owner yields an
	 * empty StateGraph.
	 */
	public a.graph.Node copyState(final Object owner) {
		if (owner instanceof StateGraph) {
			return new StateGraph((StateGraph) owner);
		}
		return new StateGraph();
	}

	public a.graph.Vertex copyStateFromOwner(final a.graph.Node copy,
										 final Object owner) {
		// A non-vertex owner, or a vertex whose graph is not a StateGraph, gets a plain vertex
		// with no visual. Unlike copyNodeState, this path has no fallback copier.
		if (owner instanceof a.graph.Vertex) {
			final a.graph.Vertex node = (a.graph.Vertex) owner;
			if (node.getOwner() instanceof StateGraph) {
				final StateGraph oldState =
						(StateGraph) node.getOwner();
				final NodeVisual oldVisual = oldState.getNodeVisual(node);
				final NodeVisual newVisual = copyGraphState(oldVisual);
				// This assumes the copy is a StateGraph; any other graph throws
				// ClassCastException.
				return ((StateGraph) copy).createVertex(newVisual);
			}
		}
		return copy.createVertex();
	}

	public a.graph.Edge copyEdgeStateFromOwner(final a.graph.Node copy,
										   final a.graph.Vertex source,
										   final a.graph.Vertex target,
										   final Object owner) {
		if (owner instanceof a.graph.Edge) {
			final a.graph.Edge edge = (a.graph.Edge) owner;
			if (edge.getOwner() instanceof StateGraph) {
				final StateGraph oldState = (StateGraph) edge.getOwner();
				final RouteEngine oldEngine = oldState.getRouteEngine(edge);
				final RouteEngine newEngine = copyPaintTarget(oldEngine);
				return ((StateGraph) copy).createEdge(source, target, newEngine);
			}
		}
		// A non-edge owner, or an edge outside a StateGraph, gets a plain edge with no route
		// engine.
		return copy.createEdge(source, target);
	}

	public a.graph.Vertex copyNodeState(final a.graph.Node copy, final a.graph.Vertex owner) {
		final a.graph.Node graph = owner.getOwner();
		if (graph instanceof StateGraph) {
			final NodeVisual oldVisual =
					((StateGraph) graph).getNodeVisual(owner);
			final NodeVisual newVisual = copyGraphState(oldVisual);
			return ((StateGraph) copy).createVertex(newVisual);
		}
		// Owners outside a StateGraph go to the shared static fallback copier.
		return fallbackHandler.copyNodeState(copy, owner);
	}

	/**
	 * Returns the {@link NodeVisual} used for the copy of a node:
	 * a copy of the given one.
	 */
	protected NodeVisual copyGraphState(final NodeVisual visual) {
		// A null visual throws NullPointerException. Subclasses can override this to share or
		// replace the visual instead of copying it.
		return visual.createCopy();
	}

	public a.graph.Edge copyEdgeState(final a.graph.Node copy, final a.graph.Vertex source,
			 					  final a.graph.Vertex target, final a.graph.Edge owner) {
		final a.graph.Node graph = owner.getOwner();
		if (graph instanceof StateGraph) {
			final RouteEngine oldEngine =
					((StateGraph) graph).getRouteEngine(owner);
			final RouteEngine newEngine = copyPaintTarget(oldEngine);
			return ((StateGraph) copy).createEdge(source, target, newEngine);
		}
		return fallbackHandler.copyEdgeState(copy, source, target, owner);
	}

	/**
	 * Returns the {@link RouteEngine} used for the copy of an edge:
	 * a copy of the given one.
	 */
	protected RouteEngine copyPaintTarget(final RouteEngine engine) {
		// A null route engine throws NullPointerException; the override point works as for
		// copyGraphState.
		return engine.createCopy();
	}

	public void restoreState(final a.graph.Node node, final a.graph.Node copy) {
		// nothing to restore
	}

	public void restoreStateMaps(final a.graph.Node owner,
								 final a.graph.Node copy,
								 final Map nodeCopies,
								 final Map edgeCopies) {
		// this implementation simply ignores the maps
	}
}
