package graphml.ports;

import app.table.iW;
import app.table.ih;

import org.w3c.dom.Node;

final class PortSerializerAdapter implements b9 {

	private PortSerializerAdapter() {
		
	}
	
	public boolean a(iW item, Node node, a.b.b.a.i context) {
		// Throws ClassCastException if the item is not an ih.
		ih row = (ih) item;
		// When the context has no handler, false is returned and nothing is written.
		final ai handler = (ai) context.a(ai.class);
		if (handler != null) {
			handler.a(row,
					node, context);
			return true;
		}
		return false;
	}

	// Lets code outside this class create instances despite the private constructor.
	PortSerializerAdapter(bl marker) {
		this();
	}
}
