package graphml.ports;

import app.table.fB;

/**
 * Writes a path as one element: {@link #a(fB, a.b.b.b.I)} tells whether it takes the path, b(), a()
 * and c() give the element's name, namespace and prefix, then the attributes and the content are
 * written. This base takes no path; a subclass of any package may override each step.
 */
public abstract class b5 {

	/**
	 * The base answer is false, so a subclass must override this to take any path.
	 */
	protected boolean a(fB path, a.b.b.b.I context) {
		return false;
	}

	/**
	 * This gives the element name, which is null in the base.
	 */
	protected String b() {
		return null;
	}

	/**
	 * This gives the namespace, which is null in the base.
	 */
	protected String a() {
		return null;
	}

	/**
	 * This gives the prefix, which is null in the base.
	 */
	protected String c() {
		return null;
	}

	/**
	 * This is the attribute step, and the base writes nothing in it.
	 */
	protected void b(fB path, a.b.b.b.A out, a.b.b.b.I context) throws a.b.b.b.b_2 {
	}

	/**
	 * This is the content step, and the base writes nothing in it.
	 */
	protected void a(fB path, a.b.b.b.A out, a.b.b.b.I context) throws a.b.b.b.b_2 {
	}
}
