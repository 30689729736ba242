package app.table;

/**
 * Observer part of a node-visual configuration, told when a visual takes a new configuration.
 */
public interface fR {
    /**
     * Receives the realizer whose configuration changed.
     */
    void configurationChanged(ConfigurableRealizer realizer);
}
