package graphml.ports;

/** The marker type of constructors that take null. */
final class bl {

	/**
	 * The constructor is private and never called within bl, so null is the only value of type bl.
	 */
	private bl() {
	}
}
