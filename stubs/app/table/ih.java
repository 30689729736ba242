// Stands in for the host's port item.
package app.table;

public class ih implements iW {
}
