package app.table;

import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JToolTip;

/**
 * A <code>JLabel</code> that ignores a <code>ClassCastException</code>
 * thrown while setting its text or painting, as long as its current text
 * is accepted by {@link SafeToolTip#isValidText(String)}.
 * Its tool tips are {@link SafeToolTip}s.
 */
class SafeLabel extends JLabel {

    /**
     * Calls the inherited method to set the component's text. If this throws
     * a ClassCastException, then it is rethrown only if the label's text is
     * not valid.
     *
     * @param text the component's new text.
     */
    public void setText(final String text) {
        try {
            super.setText(text);
        } catch (ClassCastException e) {
            // This is whichever text the label holds after the failed call, not necessarily the
            // argument.
            final String realText = getText();
            if (!isValidText(realText)) {
                // The same exception object is rethrown, so its stack trace is kept.
                throw e;
            }
        }
    }

    /**
     * Paints this component using the inherited method. A ClassCastException
     * is rethrown only if this label's text is not valid.
     *
     * @param g the graphics object to be used in painting this component
     */
    protected void paintComponent(final Graphics g) {
        try {
            super.paintComponent(g);
        } catch (ClassCastException e) {
            // A ClassCastException is swallowed only while the text passes the check; the rest of
            // the painting for this call is then skipped.
            final String realText = getText();
            if (!isValidText(realText)) {
                throw e;
            }
        }
    }

    /**
     * Creates and returns a safe tool tip for this label.
     */
    public JToolTip createToolTip() {
        final JToolTip result = new SafeToolTip();
        // Binding the tool tip to this label lets it read the label's settings.
        result.setComponent(this);
        return result;
    }

    /**
     * Returns whether the text is accepted by {@link SafeToolTip}.
     */
    private static boolean isValidText(final String text) {
        // The rule lives in SafeToolTip so that label and tool tip accept the same texts.
        return SafeToolTip.isValidText(text);
    }
}
