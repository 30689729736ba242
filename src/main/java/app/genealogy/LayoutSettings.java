package app.genealogy;

/**
 * Settings of a layouter.
 */
public class LayoutSettings {
    private int flags;

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getFlags() {
        return flags;
    }
}
