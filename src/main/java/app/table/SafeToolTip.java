package app.table;

import java.awt.Graphics;

import javax.swing.JToolTip;
import javax.swing.plaf.basic.BasicHTML;

/**
 * A tool tip that ignores a <code>ClassCastException</code> thrown while
 * setting or painting an HTML text.
 */
class SafeToolTip extends JToolTip {

	public void setTipText(final String text) {
		try {
			super.setTipText(text);
		} catch (ClassCastException e) {
			// Only HTML text may swallow the exception; any other text, or none, rethrows it.
			if (!isValidText(getTipText())) {
				throw e;
			}
		}
	}

	protected void paintComponent(final Graphics g) {
		try {
			super.paintComponent(g);
		} catch (ClassCastException e) {
			if (!isValidText(getTipText())) {
				throw e;
			}
		}
	}

	/**
	 * Returns whether the text is HTML, whose view may throw a
	 * ClassCastException that can be ignored.
	 */
	static boolean isValidText(final String text) {
		// Null text never counts as HTML, so the exception is rethrown.
		return text != null && BasicHTML.isHTMLString(text);
	}
}
