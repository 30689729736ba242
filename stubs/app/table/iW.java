// Stands in for the host's diagram item.
package app.table;

public interface iW {
}
