// Stands in for the outside library's table row.
package a.c.a;

public class T {
}
