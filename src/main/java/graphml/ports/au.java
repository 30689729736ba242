package graphml.ports;

/** Caches a loaded class for the value-type handlers. */
final class au {

	static Class e;

	static Class a(String className) {
		return GraphMLContext.loadClass(className);
	}
}
