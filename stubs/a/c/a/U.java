// Stands in for the outside library's table column.
package a.c.a;

public class U {
}
