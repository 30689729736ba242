// Stands in for the outside library's key scopes (part B's KeyScope).
package a.b.b;

import app.graphml.parse.KeyScope;

/** The scopes a key may apply to. */
public final class ao {

	public static final KeyScope h_2 = KeyScope.EDGE;

	private ao() {
	}
}
