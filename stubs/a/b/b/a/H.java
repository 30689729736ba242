// Stands in for the outside library's GraphML parse exception (part B's GraphMLParseException).
package a.b.b.a;

import app.graphml.parse.input.GraphMLParseException;

public class H extends GraphMLParseException {

	public H(String message) {
		super(message);
	}
}
