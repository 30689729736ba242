/*
 * Orders SortItem objects by their key field, as DoubleComparer.compare ranks them; other types
 * fail the cast.
 */
package app.table;

import java.util.Comparator;

import app.util.DoubleComparer;

class RunComparator implements Comparator {
	private final ListOwner owner;

	RunComparator(ListOwner owner) {
		this.owner = owner;
	}

	public int compare(Object arg0, Object arg1) {
		SortItem a = (SortItem) arg0;
		SortItem b = (SortItem) arg1;

		return DoubleComparer.compare(a.key, b.key);
	}
}
