// Stands in for the outside library's write event.
package a.b.b.b;

/** Asks the writers to write one object. */
public class s {

	private final Object subject;

	private final I context;

	private boolean handled;

	public s(Object subject, I context) {
		this.subject = subject;
		this.context = context;
	}

	public Object b() {
		return subject;
	}

	public I c() {
		return context;
	}

	public void a(boolean handled) {
		this.handled = handled;
	}

	public boolean a() {
		return handled;
	}
}
