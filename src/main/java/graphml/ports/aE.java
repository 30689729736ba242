package graphml.ports;

/**
 * A value-type handler for numbers: the value class, its type name and a parser from text.
 */
abstract class aE {

	final Class type;

	final String name;

	final boolean flag;

	/**
	 * All three fields are final, so a handler's type, name and flag never change.
	 */
	aE(Class type, String name, boolean flag) {
		this.type = type;
		this.name = name;
		this.flag = flag;
	}

	/**
	 * This throws NumberFormatException when numberString cannot be parsed as a number.
	 */
	abstract Number a(String numberString) throws NumberFormatException;
}
