// Stands in for the outside library's listener list of a read or write.
package a.b.b;

import java.util.ArrayList;

public class Listeners extends ArrayList {

	public void a(Object listener) {
		add(listener);
	}
}
