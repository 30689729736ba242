// Stands in for the outside library's GraphML element reader.
package a.b.b.a;

public interface e {
}
