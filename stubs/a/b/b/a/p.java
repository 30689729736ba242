// Stands in for the outside library's GraphML data handler.
package a.b.b.a;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Reads the <code>data</code> elements of the keys it accepts. */
public interface p {

	/** Whether this handler reads the data of the given <code>key</code> element. */
	boolean a(Element keyDefinition);

	/** Reads one <code>data</code> element for the context's current item. */
	void a(i context, Node data) throws H;

	/** Called once the document is read. */
	void a(i context) throws H;

	v a();
}
