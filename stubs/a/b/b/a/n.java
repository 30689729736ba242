// Stands in for the outside library's read configuration.
package a.b.b.a;

/**
 * What one read uses: element readers, value-type handlers, services, properties, listeners and
 * the element factory.
 */
public class n extends a.b.b.Config {

	private J factory;

	public void b(e reader) {
		getHandlers().add(reader);
	}

	public void a(Object typeHandler) {
		getTypes().add(typeHandler);
	}

	public a.b.b.Listeners b() {
		return getListeners();
	}

	public J getFactory() {
		return factory;
	}

	public void setFactory(J factory) {
		this.factory = factory;
	}
}
