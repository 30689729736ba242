package graphml.ports;

final class Int32Parser extends aE {

	  /**
	   * Creates a new Int32 parser.
	   */
	  Int32Parser() {
	    // Registers the parser for Integer values under the type name "Int32".
	    super(Integer.class, "Int32", true);
	  }

	  /**
	   * Parses a string and returns the corresponding number object.
	   * 
	   * @param numberString The number as string to be parsed.
	   * @return The corresponding number object.
	   * @throws NumberFormatException if the string cannot be parsed.
	   */
	  Number a(String numberString) throws NumberFormatException {
	    // Accepts only a signed decimal from -2147483648 to 2147483647; "2147483648", "1.0" or ""
	    // throws NumberFormatException.
	    return new Integer(numberString);
	  }
	}
