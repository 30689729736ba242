// Stands in for the host's edge path.
package app.table;

public class fB {
}
