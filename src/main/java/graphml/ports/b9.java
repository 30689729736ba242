package graphml.ports;

import org.w3c.dom.Node;

/** Reads an item from a DOM node; false when nothing was read. */
interface b9 {
	/**
	 * This returns false when node gave item nothing, and true only after something was read.
	 */
	boolean a(app.table.iW item, Node node, a.b.b.a.i context);
}
