// Stands in for the outside library's id handler.
package a.i;

public interface bM {
	Object a(String id, Class type);
}
