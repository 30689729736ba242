/*
 * Holds a map of rendering hints; hasHints reports whether it holds any entry.
 */
package app.table;

import java.util.Map;

/**
 * Rendering hints for off-screen rendering.
 */
class RenderOptions {
	private final Map hints;

	RenderOptions(Map hints) {
		this.hints = hints;
	}

	boolean hasHints() {
		return !hints.isEmpty();
	}

	Map getHints() {
		return hints;
	}
}
