// Stands in for a reader and writer of the outside library's GraphML I/O.
package a.c;

public class bf extends a.b.b.a.D implements a.b.b.b.H {

	public void a(a.b.b.b.s event) {
	}
}
