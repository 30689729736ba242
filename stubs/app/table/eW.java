// Stands in for the host's port geometry.
package app.table;

public class eW {
}
