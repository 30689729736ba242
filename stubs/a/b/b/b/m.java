// Stands in for the outside library's write configuration.
package a.b.b.b;

/**
 * What one write uses: element writers, value-type handlers, services, properties and listeners.
 */
public class m extends a.b.b.Config {

	public void a(z writer) {
		getHandlers().add(writer);
	}

	public void b(Object typeHandler) {
		getTypes().add(typeHandler);
	}

	public a.b.b.Listeners c() {
		return getListeners();
	}
}
