package graphml.ports;

import app.table.fB;

/**
 * Writes a path as one element: {@link #a(fB, a.b.b.b.I)} tells whether it takes the path, b(), a()
 * and c() give the element's name, namespace and prefix, then the attributes and the content are
 * written. This base takes no path.
 */
abstract class b5 {

	boolean a(fB path, a.b.b.b.I context) {
		return false;
	}

	String b() {
		return null;
	}

	String a() {
		return null;
	}

	String c() {
		return null;
	}

	void b(fB path, a.b.b.b.A out, a.b.b.b.I context) throws a.b.b.b.b_2 {
	}

	void a(fB path, a.b.b.b.A out, a.b.b.b.I context) throws a.b.b.b.b_2 {
	}
}
