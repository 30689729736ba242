package graphml.ports;

/**
 * Writes through an XML writer; a_4 is given a name, a namespace and a value.
 */
abstract class a8 {

	/**
	 * This is set once by the constructor, and every subclass writes through the same writer.
	 */
	final a.b.b.b.A a_3;

	a8(a.b.b.b.A writer) {
		this.a_3 = writer;
	}

	/**
	 * Subclasses write one value given its name, its namespace URI and its text.
	 */
	abstract void a_4(String name, String uri, String value);
}
