// Stand-in for the host's configurable node visual.
package app.table;

/**
 * Stands in for the host's configurable node visual: it takes its parts from a
 * {@link RealizerConfig} and is drawn again once invalid.
 */
public class ConfigurableRealizer {
    RealizerConfig config;
    boolean valid = true;

    /**
     * Takes the parts of the current configuration; the stand-in keeps none of them.
     */
    public void reconfigure() {
    }

    public void invalidate() {
        valid = false;
    }
}
