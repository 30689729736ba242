// Stands in for the outside library's GraphML object reader.
package a.b.b.a;

import org.w3c.dom.Node;

/** Turns a DOM node into an object; this base reads nothing. */
public abstract class D {

	/** Returns the object read from the node, or null when this reader does not read it. */
	public Object a(Node node, i context) throws H {
		return null;
	}
}
