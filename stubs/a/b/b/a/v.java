// Stands in for the outside library's data handler order.
package a.b.b.a;

public final class v {

	public static final v c = new v();

	private v() {
	}
}
