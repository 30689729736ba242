// Stand-in for the host's source of item events.
package app.table;

/**
 * Gives the object reported as the source of events.
 */
public interface EventSource {
    Object getSource();
}
