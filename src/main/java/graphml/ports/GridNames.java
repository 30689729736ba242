package graphml.ports;

import java.util.HashMap;
import java.util.Map;

final class GridNames {

	/**
	 * The current column names, by column.
	 */
	final Map columnNames = new HashMap();

	/**
	 * The current row names, by row.
	 */
	final Map rowNames = new HashMap();

	/**
	 * Returns the names for the specified column.
	 * 
	 * @param key
	 *            The column to get the name for.
	 * 
	 * @return The name of the column.
	 */
	String columnName(final a.c.a.U key) {
		String result = (String) columnNames.get(key);
		// A new name uses the count of names given so far, so the first column gets "column_0",
		// and later calls with an equal key return the same name.
		if (result == null) {
			result = new StringBuffer().append("column_").append(
					Integer.toString(columnNames.size()))
							.toString();
			columnNames.put(key, result);
		}
		return result;
	}

	/**
	 * Returns the names for the specified row.
	 * 
	 * @param key
	 *            The row to get the name for.
	 * @return The name of the row.
	 */
	String rowName(final a.c.a.T key) {
		String result = (String) rowNames.get(key);
		// Row names follow the same rule, starting at "row_0".
		if (result == null) {
			result = new StringBuffer().append("row_").append(
					Integer.toString(rowNames.size()))
							.toString();
			rowNames.put(key, result);
		}
		return result;
	}
}
