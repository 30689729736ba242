package app.table;

/**
 * Changes a state for a span and puts it back afterwards.
 */
interface Restorable {
	/**
	 * Each begin() is to be matched by one end(), which puts the state back.
	 */
	void begin();

	void end();
}
