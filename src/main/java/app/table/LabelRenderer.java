/*
 * Lays out, measures and paints a LabelModel made of an optional icon and text. The text is either
 * plain lines or HTML drawn through a shared JLabel. prepareText must run first: it splits the
 * text into TextLine objects, stores them in target.lines as a single TextLine or an ArrayList,
 * and sets the model's size. paint and the bounds and rect methods then read those lines.
 * layoutIcon and layoutText turn iconPosition, textPosition and gap into top-left offsets inside
 * the padding. Both call measureContent and write into a caller-supplied two-element array, often
 * the PaintContext scratch buffer.
 */
package app.table;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicHTML;

import app.geom.Box;
import app.geom.Rect;

class LabelRenderer extends BaseRenderer implements Renderer, Measurable {
	static final LabelRenderer INSTANCE = new LabelRenderer();

	/**
	 * A negative width or height marks empty bounds, which are replaced by the label box;
	 * otherwise the two are united. Example: bounds (0,0,10,10) and box (5,5,10,10) give
	 * (0,0,15,15).
	 */
	public void expandBounds(LabelModel target, Rectangle2D bounds) {
		Box b = target.getBounds();
		if (bounds.getWidth() < 0 || bounds.getHeight() < 0) {
			bounds.setRect(b.x, b.y, b.width, b.height);
			if (!PaintTarget.recheck) return;
		}
		bounds.setFrameFromDiagonal(
			Math.min(b.x, bounds.getX()),
			Math.min(b.y, bounds.getY()),
			Math.max(b.x + b.width, bounds.getX() + bounds.getWidth()),
			Math.max(b.y + b.height, bounds.getY() + bounds.getHeight()));
	}

	/**
	 * Paints the icon and then the text at the given origin. The text area is the size minus
	 * padding, or, when an icon exists, the measured text size.
	 */
	public void paint(LabelModel target, Graphics2D g, double x, double y, double width, double height) {
		double availableWidth;
		double availableHeight;

		Insets insets;

		if (target.icon != null) {
			double[] location = layoutIcon(target, PaintContext.current().scratch);
			paintIcon(g, target.icon, x + location[0], y + location[1]);
			// This reuses the scratch array, so the icon offsets are consumed above before this
			// call overwrites them with the text width and height used as the available area.
			measureContent(target, location);
			availableWidth = location[0];
			availableHeight = location[1];
			if (PaintTarget.recheck) {
				insets = (target.padding == null ? LabelModel.EMPTY_INSETS : target.padding);
				availableWidth = width - (insets.left + insets.right);
				availableHeight = height - (insets.top + insets.bottom);
			}
		}
		else {
			insets = (target.padding == null ? LabelModel.EMPTY_INSETS : target.padding);
			availableWidth = width - (insets.left + insets.right);
			availableHeight = height - (insets.top + insets.bottom);
		}

		// Empty text draws nothing and leaves the graphics state untouched.
		if (target.text.length() > 0) {

			// The color, font and stroke are saved so they can be put back once the text is drawn.
			Color color = g.getColor();
			Font font = g.getFont();
			Stroke stroke = g.getStroke();

			Color foreground = target.foreground;
			if (foreground != null) g.setColor(foreground);
			g.setFont(target.font);
			g.setStroke(RenderDefaults.DEFAULT_STROKE);

			restore:
			{
				draw:
				{
					// HTML text is painted by the configured JLabel into the available area,
					// offset by layoutText.
					if (BasicHTML.isHTMLString(target.text) && LabelModel.htmlEnabled) {
						PaintContext p = PaintContext.current();
						JComponent component = getLabelComponent(target);

						double[] location = layoutText(target, p.scratch);
						x += location[0];
						y += location[1];

						SwingUtilities.paintComponent(g, component, p.parent,
							(int) x, (int) y, (int) availableWidth, (int) availableHeight);
						if (!PaintTarget.recheck) break draw;
					}

					// Plain text is drawn only when the model has a foreground color.
					if (foreground != null) {
						double baseline, ox, offset;
						double[] location;

						Object lines = target.lines;
						// For several lines, the baseline advances by a line's ascent before
						// drawing it and by its descent after, so the lines stack without overlap.
						if (lines instanceof ArrayList) {
							ArrayList list = (ArrayList) lines;

							location = layoutText(target, PaintContext.current().scratch);
							ox = x + location[0];
							baseline = y + location[1];

							for (int i = 0; i < list.size(); i++) {
								TextLine line = (TextLine) list.get(i);
								baseline += line.ascent;
								// leaves stroke and font as set
								if (PaintTarget.recheck) break restore;

								// horizontal alignment: 0 left, 1 centered, 2 right
								switch (target.horizontalAlign) {
									case 0 : {
										offset = 0;
										if (!PaintTarget.recheck) break;
									}
									case 1 : {
										// Example: available width 100 and line width 40 give
										// offset 30.
										offset = (availableWidth - line.width) / 2;
										if (!PaintTarget.recheck) break;
									}
									case 2 : {
										// Example: available width 100 and line width 40 give
										// offset 60.
										offset = availableWidth - line.width;
										if (!PaintTarget.recheck) break;
									}
									default : {
										offset = 0;
									}
								}
								g.drawString(line.text, (float) (ox + offset), (float) baseline);
								baseline += line.descent;

								// The underline spans the whole available width at the line's
								// descent. It reuses the current PaintContext's Line2D rather than
								// allocating one.
								if (target.underlined) {
									Line2D.Double m = PaintContext.current().line;
									m.x2 = m.x1 = ox;
									m.y1 = m.y2 = baseline;
									m.x2 += availableWidth;
									g.draw(m);
								}
							}
						}
						// A single line is stored directly as a TextLine and is placed the same
						// way as one list entry.
						if (lines instanceof TextLine) {
							location = layoutText(target, PaintContext.current().scratch);
							ox = x + location[0];
							baseline = y + location[1];
							TextLine line = (TextLine) lines;
							baseline += line.ascent;

							switch (target.horizontalAlign) {
								case 0 : {
									offset = 0;
									if (!PaintTarget.recheck) break;
								}
								case 1 : {
									offset = (availableWidth - line.width) / 2;
									if (!PaintTarget.recheck) break;
								}
								case 2 : {
									offset = availableWidth - line.width;
									if (!PaintTarget.recheck) break;
								}
								default : {
									offset = 0;
								}
							}
							g.drawString(line.text, (float) (ox + offset), (float) baseline);
							baseline += line.descent;

							if (target.underlined) {
								Line2D.Double m = PaintContext.current().line;
								m.x2 = m.x1 = ox;
								m.y1 = m.y2 = baseline;
								m.x2 += availableWidth;
								g.draw(m);
							}
						}
					}
				}

				g.setStroke(stroke);
				g.setFont(font);
			}
			// The color is restored only when it was changed, that is, when a foreground was set.
			if (foreground != null) g.setColor(color);
		}
	}

	/**
	 * Icon.paintIcon takes int coordinates, so the graphics is first translated by the fractional
	 * part to keep subpixel placement. Example: x 10.4 translates by 0.4 and paints at 10. The
	 * saved transform is then put back.
	 */
	protected void paintIcon(Graphics2D g, Icon target, double x, double y) {
		AffineTransform transform = g.getTransform();

		int i = (int) x;
		int j = (int) y;
		g.translate(x - i, y - j);
		target.paintIcon(null, g, (int) x, (int) y);
		g.setTransform(transform);
	}

	/**
	 * Returns the text's extent as {left, top, right, bottom} in label coordinates. It returns
	 * null when the text is empty or lines holds neither a list nor a TextLine.
	 */
	private double[] computeTextBounds(LabelModel target, double fullWidth, double fullHeight) {
		double availableWidth;
		double availableHeight;

		Insets insets;

		double[] bounds = null;

		if (target.icon != null) {
			double[] location = layoutIcon(target, PaintContext.current().scratch);
			measureContent(target, location);
			availableWidth = location[0];
			availableHeight = location[1];
			if (PaintTarget.recheck) {
				insets = (target.padding == null ? LabelModel.EMPTY_INSETS : target.padding);
				availableWidth = fullWidth - (insets.left + insets.right);
				availableHeight = fullHeight - (insets.top + insets.bottom);
			}
		}
		else {
			insets = (target.padding == null ? LabelModel.EMPTY_INSETS : target.padding);
			availableWidth = fullWidth - (insets.left + insets.right);
			availableHeight = fullHeight - (insets.top + insets.bottom);
		}
		if (target.text.length() > 0) {
			double x;
			double baseline;

			double[] location;

			if (BasicHTML.isHTMLString(target.text) && LabelModel.htmlEnabled) {
				location = layoutText(target, PaintContext.current().scratch);
				x = location[0];
				baseline = location[1];
				// HTML text is taken to fill the whole available area, starting at the text
				// origin.
				bounds = new double[] { x, baseline, x + availableWidth, baseline + availableHeight };
			}
			else {
				Object lines = target.lines;
				if (lines instanceof ArrayList) {
					ArrayList list = (ArrayList) lines;

					location = layoutText(target, PaintContext.current().scratch);
					x = location[0];
					baseline = location[1];

					for (int i = 0; i < list.size(); i++) {
						TextLine line = (TextLine) list.get(i);
						double ox;

						switch (target.horizontalAlign) {
							case 0 : {
								ox = 0;
								if (!PaintTarget.recheck) break;
							}
							case 1 : {
								ox = (availableWidth - line.width) / 2;
								if (!PaintTarget.recheck) break;
							}
							case 2 : {
								ox = availableWidth - line.width;
								if (!PaintTarget.recheck) break;
							}
							default : {
								ox = 0;
							}
						}
						// grow the bounds by this line, or start them with it
						merge:
						{
							// Example: existing bounds {5,3,45,16} and a next line at x 0, top 16,
							// width 60 and height 13 widen the bounds to {0,3,60,29}.
							if (bounds != null) {
								bounds[0] = Math.min(bounds[0], x + ox);
								bounds[1] = Math.min(bounds[1], baseline);
								bounds[2] = Math.max(bounds[2], x + ox + line.width);
								bounds[3] = Math.max(bounds[3], baseline + line.ascent + line.descent);
								if (!PaintTarget.recheck) break merge;
							}
							// Example: x 5, offset 0, top 3, width 40, ascent 10 and descent 3
							// give {5,3,45,16}.
							bounds = new double[] { x + ox, baseline, x + ox + line.width, baseline + line.ascent + line.descent };
						}
						// Here the baseline tracks each line's top edge, so it moves by the full
						// line height.
						baseline += line.ascent + line.descent;
					}
				}
				else if (lines instanceof TextLine) {
					double ox;

					location = layoutText(target, PaintContext.current().scratch);
					x = location[0];
					baseline = location[1];
					TextLine line = (TextLine) lines;

					switch (target.horizontalAlign) {
						case 0 : {
							ox = 0;
							if (!PaintTarget.recheck) break;
						}
						case 1 : {
							ox = (availableWidth - line.width) / 2;
							if (!PaintTarget.recheck) break;
						}
						case 2 : {
							ox = availableWidth - line.width;
							if (!PaintTarget.recheck) break;
						}
						default : {
							ox = 0;
						}
					}
					bounds = new double[] { x + ox, baseline, x + ox + line.width, baseline + line.ascent + line.descent };
				}
			}
		}
		return bounds;
	}

	/**
	 * When hasOffset() reports true, the text rect is passed through expandRect; otherwise it is
	 * returned as computed.
	 */
	public Rect getContentRect(LabelModel target) {
		if (hasOffset()) {
			return expandRect(target, computeTextRect(target));
		}
		else {
			return computeTextRect(target);
		}
	}

	/**
	 * The rect's y is the text's bottom edge minus the label height. Example: bounds {2,3,42,16}
	 * with height 20 give Rect(2, -4, 40, 13).
	 */
	private Rect computeTextRect(LabelModel target) {
		double[] b;
		double width = target.width;
		double height = target.height;
		// Text bounds are computed only once the model is sized.
		if (!target.sized || PaintTarget.recheck) {
			b = null;
			if (PaintTarget.recheck) b = computeTextBounds(target, width, height);
		}
		else {
			b = computeTextBounds(target, width, height);
		}
		// With no bounds, a zero-size rect is placed at the margin's left, and at its top minus
		// the label height.
		if (b == null) {
			Insets insets = target.getMargin();
			if (insets == null) insets = LabelModel.EMPTY_INSETS;
			return new Rect(insets.left, insets.top - height, 0, 0);
		}
		else {
			double x = b[0];
			double y = b[1];
			double h = b[3] - y;
			return new Rect(x, y + h - height, b[2] - x, h);
		}
	}

	public Rect getIconRect(LabelModel target) {
		if (hasOffset()) {
			return expandRect(target, computeIconRect(target));
		}
		else {
			return computeIconRect(target);
		}
	}

	/**
	 * Uses the same convention as computeTextRect: y is the icon's bottom edge minus the label
	 * height. A fresh array is used here instead of the shared scratch buffer.
	 */
	private Rect computeIconRect(LabelModel target) {
		Icon icon = target.icon;
		if (icon == null) {
			return new Rect(0, -target.height, 0, 0);
		}
		else {
			int iconHeight = icon.getIconHeight();
			double[] location = layoutIcon(target, new double[2]);
			return new Rect(location[0], location[1] + iconHeight - target.height, icon.getIconWidth(), iconHeight);
		}
	}

	/**
	 * Writes the text width into dimension[0] and the height into dimension[1]. HTML uses the
	 * configured label's size. Plain text uses the widest line and the sum of ascent plus descent.
	 * Example: lines of width 30 and 50, each 12 + 4 high, give 50 by 32. Null lines give 0 by 0.
	 */
	void measureContent(LabelModel target, double[] dimension) {
		if (BasicHTML.isHTMLString(target.text) && LabelModel.htmlEnabled) {
			JComponent component = getLabelComponent(target);
			dimension[0] = component.getWidth();
			dimension[1] = component.getHeight();

			if (!PaintTarget.recheck) return;
		}

		double width = 0;
		double height = 0;
		Object lines = target.lines;
		if (lines instanceof ArrayList) {
			ArrayList list = (ArrayList) lines;

			for (int i = list.size() - 1; i >= 0; i--) {
				TextLine line = (TextLine) list.get(i);
				if (PaintTarget.recheck) {
					dimension[1] = height;
					return;
				}

				if (line.width > width) width = line.width;
				height += line.ascent + line.descent;
			}
		}

		if (lines instanceof TextLine) {
			TextLine line = (TextLine) lines;

			if (line.width > width) width = line.width;
			height += line.ascent + line.descent;
		}

		dimension[0] = width;
		dimension[1] = height;
	}

	/**
	 * Returns the icon's top-left offset inside the label, or null without an icon. It overwrites
	 * dimension, first with the text size and then with the result.
	 */
	double[] layoutIcon(LabelModel target, double[] dimension) {
		if (target.icon == null) return null;

		Insets insets = (target.padding == null ? LabelModel.EMPTY_INSETS : target.padding);
		double ox = insets.left;
		double oy = insets.top;

		measureContent(target, dimension);
		double textWidth = dimension[0];
		double textHeight = dimension[1];
		double iconWidth = target.icon.getIconWidth();
		double iconHeight = target.icon.getIconHeight();

		boolean noText = textWidth == 0 && textHeight == 0;

		horizontal:
		{
			// Example: text 60 wide and icon 20 wide give ox += 20, so the icon is centered over
			// the text.
			if (target.iconPosition == 2 && textWidth > iconWidth) {
				ox += 0.5 * (textWidth - iconWidth);
				if (!PaintTarget.recheck) break horizontal;
			}

			if (target.iconPosition == 8) {
				// The icon follows the text plus the gap. The gap is dropped when there is no
				// text, so nothing sits beside an invisible label.
				ox += textWidth + (noText ? 0 : target.gap);
				if (!PaintTarget.recheck) break horizontal;
			}

			if (target.iconPosition == 64) {
				// The icon is right-aligned within the wider of the text and the icon.
				ox += Math.max(textWidth, iconWidth) - iconWidth;
			}
		}

		vertical:
		{
			// Example: text 30 high and icon 10 high give oy += 10.
			if (target.textPosition == 2 && textHeight > iconHeight) {
				oy += 0.5 * (textHeight - iconHeight);
				if (!PaintTarget.recheck) break vertical;
			}

			if (target.textPosition == 1) {
				switch (target.iconPosition) {
					case 2 :
					case 32 :
					case 64 : {
						// For these icon positions the icon is pushed down past the text height
						// plus the gap.
						oy += textHeight + (noText ? 0 : target.gap);
						if (!PaintTarget.recheck) break vertical;
					}
				}

				// For other icon positions, the icon is bottom-aligned with taller text.
				if (textHeight > iconHeight) {
					oy += textHeight - iconHeight;
				}
			}
		}

		dimension[0] = ox;
		dimension[1] = oy;
		return dimension;
	}

	/**
	 * Mirrors layoutIcon for the text origin. Without an icon, the origin is simply the padding's
	 * top-left corner.
	 */
	double[] layoutText(LabelModel target, double[] dimension) {
		Insets insets = (target.padding == null ? LabelModel.EMPTY_INSETS : target.padding);
		double ox = insets.left;
		double oy = insets.top;

		if (target.icon != null) {
			measureContent(target, dimension);
			double textWidth = dimension[0];
			double textHeight = dimension[1];
			double iconWidth = target.icon.getIconWidth();
			double iconHeight = target.icon.getIconHeight();

			boolean noText = textWidth == 0 && textHeight == 0;

			horizontal:
			{
				// Example: icon 60 wide and text 20 wide give ox += 20.
				if (target.iconPosition == 2 && iconWidth > textWidth) {
					ox += 0.5 * (iconWidth - textWidth);
					if (!PaintTarget.recheck) break horizontal;
				}

				if (target.iconPosition == 16) {
					// The text follows the icon plus the gap, and the gap is dropped when there is
					// no text.
					ox += iconWidth + (noText ? 0 : target.gap);
					if (!PaintTarget.recheck) break horizontal;
				}

				if (target.iconPosition == 64) {
					ox += Math.max(textWidth, iconWidth) - textWidth;
				}
			}

			vertical:
			{
				if (target.textPosition == 2 && iconHeight > textHeight) {
					oy += 0.5 * (iconHeight - textHeight);
					if (!PaintTarget.recheck) break vertical;
				}

				if (target.textPosition == 4) {
					switch (target.iconPosition) {
						case 2 :
						case 32 :
						case 64 : {
							// The text is pushed down past the icon height plus the gap.
							oy += iconHeight + (noText ? 0 : target.gap);
							if (!PaintTarget.recheck) break vertical;
						}
					}

					if (iconHeight > textHeight) {
						oy += iconHeight - textHeight;
					}
				}
			}
		}

		dimension[0] = ox;
		dimension[1] = oy;
		return dimension;
	}

	/**
	 * Reuses the JLabel held by the current PaintContext rather than creating one, so a caller
	 * must use it before the next configuration.
	 */
	JComponent getLabelComponent(LabelModel target) {
		JLabel component = PaintContext.current().label;
		configureLabel(component, target);

		return component;
	}

	void configureLabel(JLabel component, LabelModel target) {
		// Clearing first makes the next setText a change from empty, so the label reprocesses the
		// text after the new font is set.
		component.setText("");
		component.setFont(target.font);
		component.setText(target.text);
		component.setBackground(target.background);
		component.setForeground(target.foreground);
		// Sizing to the preferred size makes getWidth and getHeight report the content size, which
		// measureContent and prepareText read.
		Dimension d = component.getPreferredSize();
		component.setSize(d.width, d.height);
	}

	/**
	 * Splits and measures the text, adds the icon and padding, and stores the result with setSize.
	 * This is the step the other methods rely on to fill target.lines.
	 */
	public void prepareText(LabelModel target, FontRenderContext frc) {
		double width = 0;
		double height = 0;
		textLayout:
		{
			if (BasicHTML.isHTMLString(target.text) && LabelModel.htmlEnabled) {
				// HTML keeps no TextLines. In mode 4 nothing is measured here, so width and height
				// stay 0.
				target.lines = null;

				if (target.getMode() != 4) {
					JComponent component = getLabelComponent(target);
					width = component.getWidth();
					height = component.getHeight();
					if (!PaintTarget.recheck) break textLayout;
				}
				else {
					break textLayout;
				}
			}

			// split the text into lines; empty lines keep a blank
			ArrayList list = new ArrayList(5);
			int i;
			String text = target.text;
			do {
				// Example: "a\n\nb" yields "a", " " and then "b" after the loop.
				i = text.indexOf("\n");
				if (i < 0) break;
				String segment = text.substring(0, i);
				// TextLayout rejects an empty string, so an empty line becomes a single space,
				// which still takes up line height.
				if (segment.length() == 0) segment = " ";
				list.add(new TextLine(segment, target.font, frc));
				text = text.substring(i + 1);
			} while (i >= 0);

			// A trailing newline adds no extra line, and empty text leaves the list empty.
			if (text.length() > 0) list.add(new TextLine(text, target.font, frc));

			width = height = 0;
			for (i = list.size() - 1; i >= 0; i--) {
				TextLine line = (TextLine) list.get(i);
				if (PaintTarget.recheck) break;
				if (line.width > width) {
					width = line.width;
				}
				height += line.ascent + line.descent;
			}

			// A single line is stored as a bare TextLine, and any other count as a trimmed
			// ArrayList. Readers check for both types.
			if (list.size() == 1) {
				target.lines = list.get(0);
				if (PaintTarget.recheck) {
					list.trimToSize();
					target.lines = list;
				}
			}
			else {
				list.trimToSize();
				target.lines = list;
			}
		}

		// Without text, the gap between icon and text is left out.
		boolean noText = width == 0 && height == 0;

		iconSize:
		if (target.getMode() != 4 && target.icon != null) {
			switch (target.iconPosition) {
				case 2 :
				case 32 :
				// Icon and text are stacked here. Example: text 50x16, icon 20x20 and gap 4 give
				// 50x40. With textPosition 2, the height is only the larger of the two.
				case 64 : {
					if (width < target.icon.getIconWidth()) {
						width = target.icon.getIconWidth();
					}
					if (target.textPosition != 2) {
						height += target.icon.getIconHeight() + (noText ? 0 : target.gap);
						if (!PaintTarget.recheck) break iconSize;
					}
					if (height < target.icon.getIconHeight()) {
						height = target.icon.getIconHeight();
					}
					if (!PaintTarget.recheck) break iconSize;
				}
			}

			if (target.iconPosition == 32) {
				if (width < target.icon.getIconWidth()) {
					width = target.icon.getIconWidth();
				}
				if (target.textPosition != 2) {
					height += target.icon.getIconHeight() + (noText ? 0 : target.gap);
					if (!PaintTarget.recheck) break iconSize;
				}
				if (height < target.icon.getIconHeight()) {
					height = target.icon.getIconHeight();
				}

				if (PaintTarget.recheck) {
					height = Math.max(height, target.icon.getIconHeight());
					width += target.icon.getIconWidth() + (noText ? 0 : target.gap);
				}
			}
			else {
				// Icon and text sit side by side. Example: text 50x16, icon 20x20 and gap 4 give
				// 74x20.
				height = Math.max(height, target.icon.getIconHeight());
				width += target.icon.getIconWidth() + (noText ? 0 : target.gap);
			}
		}

		Insets insets;

		// Mode 4 keeps the model's existing width and height instead of the measured ones.
		if (target.getMode() == 4) {
			width = target.width;
			height = target.height;
			if (PaintTarget.recheck) {
				insets = (target.padding == null ? LabelModel.EMPTY_INSETS : target.padding);
				width += insets.left + insets.right;
				height += insets.top + insets.bottom;
			}
		}
		else {
			// Padding is added outside the measured content on every side.
			insets = (target.padding == null ? LabelModel.EMPTY_INSETS : target.padding);
			width += insets.left + insets.right;
			height += insets.top + insets.bottom;
		}

		target.setSize(width, height);
	}

	public boolean contains(LabelModel target, double x, double y) {
		return target.getShape().contains(x, y, true);
	}
}
