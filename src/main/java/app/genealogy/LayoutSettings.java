package app.genealogy;

/**
 * Settings of a layouter.
 */
public class LayoutSettings {
    /**
     * Accepts the flags of a layouter; nothing reads them.
     */
    public void setFlags(int flags) {
    }
}
