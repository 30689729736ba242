// Stands in for a write service key of the outside library.
package a.b.b.b;

public interface F {
}
