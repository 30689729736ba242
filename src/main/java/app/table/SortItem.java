package app.table;

/**
 * An item sorted by its key.
 */
class SortItem {
	/**
	 * Not final, so the key can change after the item is made.
	 */
	double key;

	SortItem(double key) {
		this.key = key;
	}
}
