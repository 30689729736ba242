/*
 * Holds one line of label text with its width, ascent and descent, measured once from the font and
 * render context. TextLayout rejects empty text.
 */
package app.table;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;

class TextLine {
	double width;
	float ascent;
	float descent;
	String text;

	TextLine(String text, Font font, FontRenderContext context) {
		this.text = text;
		TextLayout layout = new TextLayout(text, font, context);
		width = font.getStringBounds(this.text, context).getWidth();
		ascent = layout.getAscent();
		descent = layout.getDescent();
	}
}
