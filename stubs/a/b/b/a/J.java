// Stands in for the outside library's element factory of a read.
package a.b.b.a;

public class J {
}
