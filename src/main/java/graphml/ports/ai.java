package graphml.ports;

import org.w3c.dom.Node;

/** The read service for port items, registered by GraphMLContext. */
interface ai {
	/**
	 * Implementations read node's content into item, and aY reads nothing.
	 */
	void a(app.table.ih item, Node node, a.b.b.a.i context);
}
