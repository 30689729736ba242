// Stands in for a writer of the outside library's GraphML I/O.
package a.c.a;

public class am implements a.b.b.b.H {

	public void a(a.b.b.b.s event) {
	}
}
