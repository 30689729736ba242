package app.table;

/**
 * Immutable holder of a string that is returned by {@link #toString()}.
 */
final class LabelText2 {

    private final String text;

    /**
     * Creates a new instance of LabelText2 holding the given string.
     *
     * @param text the text
     */
    LabelText2(final String text) {
        // A null text is stored as is, so toString can return null.
        this.text = text;
    }

    /**
     * @return the text given on construction
     */
    public String toString() {
        return text;
    }
}
