// Stands in for the outside library's GraphML write exception (part B's GraphMLWriteException).
package a.b.b.b;

import app.graphml.parse.output.GraphMLWriteException;

public class b_2 extends GraphMLWriteException {

	public b_2(String message, Throwable cause) {
		super(message, cause);
	}
}
