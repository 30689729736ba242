// Stands in for a reader of the outside library's GraphML I/O.
package a.c.a;

public class a9 extends a.b.b.a.D {
}
