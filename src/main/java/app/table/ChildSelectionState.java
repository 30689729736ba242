package app.table;

/**
 * Traversal state whose child graphs are filled by a {@link PathBuilder}
 * configured from the owning {@link RouteStrategy}.
 */
final class ChildSelectionState extends ChildStateBase {
	/**
	 * The RouteStrategy instance it is used with.
	 */
	private final RouteStrategy strategy;

	/**
	 * Creates a new state for the given graph.
	 */
	ChildSelectionState(final RouteStrategy strategy, final a.graph.Node node) {
		super(node);
		this.strategy = strategy;
	}

	/**
	 * Creates a new state for the given graph and edge.
	 */
	ChildSelectionState(final RouteStrategy strategy, final a.graph.Node node,
						final a.graph.Edge viaEdge) {
		super(node, viaEdge);
		this.strategy = strategy;
	}

	/**
	 * Creates a new state for the given child graph and fills the child.
	 */
	public TraversalState createChild(final a.graph.Node child) {
		// The child state is created before filling, so the builder can record into its selection.
		final ChildSelectionState result = new ChildSelectionState(strategy, child);
		applySelection(child, result);
		return result;
	}

	/**
	 * Fills the given child graph without creating a new state.
	 */
	public void removeChild(final a.graph.Node child) {
		// With no result state the builder gets a null selection, so nothing is recorded beyond
		// filling the child.
		applySelection(child, null);
	}

	/**
	 * Runs a {@link PathBuilder} with the copier and filter that the
	 * strategy provides for <code>child</code>.
	 */
	private void applySelection(final a.graph.Node child,
								final ChildSelectionState result) {
		// The copier and filter are fetched for each call, so the strategy can supply different
		// ones per child graph.
		final a.util.WorkingGraph copier = strategy.getCopier(child);
		final NodeMap filter = strategy.getFilter(child);
		final PathBuilder builder = new PathBuilder(strategy, copier, filter);

		// The source graph is the owner of this state's selection; store is inherited.
		builder.build(store,
				 this.selection.getOwner(),
				 child,
				 result != null ? result.selection : null);
	}
}
