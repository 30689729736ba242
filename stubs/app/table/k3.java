// Stands in for a reader and writer of the host's GraphML I/O.
package app.table;

public class k3 extends a.b.b.a.D implements a.b.b.b.H {

	public void a(a.b.b.b.s event) {
	}
}
