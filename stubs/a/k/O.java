// Stands in for the outside library's data map.
package a.k;

import java.util.HashMap;
import java.util.Map;

/** A data provider whose values are set by item. */
public class O implements w {

	private final Map values = new HashMap();

	public void a(Object item, Object value) {
		values.put(item, value);
	}

	public Object get(Object item) {
		return values.get(item);
	}
}
