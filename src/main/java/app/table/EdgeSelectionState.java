package app.table;

/**
 * Traversal state that copies the accepted vertices of its selection
 * into child graphs.
 */
final class EdgeSelectionState extends EdgeStateBase {
	/**
	 * The RouteStrategy instance using it.
	 */
	private final RouteStrategy strategy;

	/**
	 * Creates a new state for the given graph.
	 */
	EdgeSelectionState(final RouteStrategy strategy, final a.graph.Node node) {
		super(node);
		this.strategy = strategy;
	}

	/**
	 * Creates a new state for the given graph and vertex.
	 */
	EdgeSelectionState(final RouteStrategy strategy, final a.graph.Node node,
					   final a.graph.Vertex vertex) {
		super(node, vertex);
		this.strategy = strategy;
	}

	/**
	 * Creates a new state for the given graph and vertex list.
	 */
	EdgeSelectionState(final RouteStrategy strategy, final a.graph.Node node,
					   final a.graph.VertexList previous) {
		super(node, previous);
		this.strategy = strategy;
	}

	/**
	 * Creates a new state for the given child graph and fills the child;
	 * the copied vertices are added to the new state.
	 */
	public TraversalState createChild(final a.graph.Node child) {
		// The child state exists before filling, so every copied vertex can be added to it.
		final EdgeSelectionState result = new EdgeSelectionState(strategy, child);
		applyEdgeSelection(child, result);
		return result;
	}

	/**
	 * Fills the given child graph without creating a new state.
	 */
	public void removeChild(final a.graph.Node child) {
		applyEdgeSelection(child, null);
	}

	/**
	 * Copies every vertex of the selection that passes the strategy's
	 * filter into the child graph.
	 */
	private void applyEdgeSelection(final a.graph.Node child,
									final EdgeSelectionState result) {
		// The filter is looked up for the child graph; a null filter accepts every vertex.
		final NodeMap filter = strategy.getFilter(child);
		for (final a.graph.VertexIterator i = selection.vertices(); i.isValid();
			 i.next()) {
			if (filter == null || filter.accepts(i.current())) {
				final a.graph.Vertex copy =
						strategy.copyVertex(store,
												i.current(),
												child);
				// copyVertex may return null, in which case the vertex is skipped.
				if(copy != null) {
					// The vertex is included in the child even when there is no result state,
					// which is what removeChild relies on.
					child.includeVertex(copy);

					if(result != null) {
						result.addNode(copy);
					}
				}
			}
		}
	}
}
