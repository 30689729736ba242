package graphml.ports;

/** A reader that GraphMLContext registers with the I/O base; it also caches a loaded class. */
final class at extends a.b.b.a.D {

	static Class b;

	static Class a(String className) {
		return GraphMLContext.loadClass(className);
	}
}
