// Stands in for the outside library's GraphML element writer.
package a.b.b.b;

public interface z {
}
