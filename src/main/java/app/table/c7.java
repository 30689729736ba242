package app.table;

/**
 * Observer part of an edge-visual configuration, told when a visual takes a new configuration.
 */
public interface c7 {
    /**
     * Receives the context of the visual whose configuration changed.
     */
    void settingsChanged(ContextHelper context);
}
