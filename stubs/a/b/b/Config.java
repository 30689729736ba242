// Stands in for what the outside library's GraphML I/O collects for one read or write.
package a.b.b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Element handlers, value-type handlers, services by class, properties by name and listeners. */
public class Config {

	private final List handlers = new ArrayList();

	private final List types = new ArrayList();

	private final Map services = new HashMap();

	private final Map properties = new HashMap();

	private final Listeners listeners = new Listeners();

	public void a(Class key, Object service) {
		services.put(key, service);
	}

	public void a(String name, Object value) {
		properties.put(name, value);
	}

	public Object getService(Class key) {
		return services.get(key);
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	public List getHandlers() {
		return handlers;
	}

	public List getTypes() {
		return types;
	}

	public Listeners getListeners() {
		return listeners;
	}
}
