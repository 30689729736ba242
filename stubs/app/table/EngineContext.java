// Stand-in for the host's context of an item visual.
package app.table;

/**
 * Counts the updates it was brought through.
 */
public class EngineContext {
    private int revision;

    public EngineContext getUpdater() {
        return this;
    }

    /**
     * Brings the given context up to date: its revision goes up by one.
     */
    public void update(EngineContext context) {
        context.revision++;
    }

    public int getRevision() {
        return revision;
    }
}
