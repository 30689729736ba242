package graphml.ports;

import app.table.eW;

import org.w3c.dom.Node;

public class PortGeometrySerializer extends aI {

	public String a_5() {
		return "portgeometry";
	}

	/**
	 * The value is passed on only when the context yields an eW for the DOM node.
	 */
	public void a(final a.c.bn node, final Node domNode, final a.b.b.a.i context) throws a.b.b.a.H {
		final Object value = context.a(domNode);
		if (value instanceof eW) {
			node.a( (eW) value);
		}
	}
}
