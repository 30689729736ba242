package graphml.ports;

import org.w3c.dom.Node;

/** The read service that GraphMLContext registers under ai. */
final class aY implements ai {

	/**
	 * This constructor is package-private, so only code in graphml.ports can create this service.
	 */
	aY(GraphMLContext outer) {
	}

	/**
	 * This must stay public as an interface method, and it leaves item and context unchanged.
	 */
	public void a(app.table.ih item, Node node, a.b.b.a.i context) {
		// The port item format is not known; nothing is read.
	}
}
