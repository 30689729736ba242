/*
 * Tests a label model that splits plain text into measured lines and paints them. It also tests
 * how HTML text is handed to a shared label in the current paint context, and a hyperlink
 * forwarder that reissues events. The test class itself acts as the forwarder's listener, event
 * source and label holder, and keeps the reissued event in got so the assertions can inspect it.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import org.junit.Test;

public class LabelRendererTest implements HyperlinkListener, EventSource, LabelHolder {
	final LabelModel label = new LabelModel();
	HyperlinkEventData got;

	@Test
	public void splitsMeasuresAndPaintsLines() {
		label.setColor(Color.red);
		label.setText("ab\n\ncd");
		ArrayList lines = (ArrayList) label.lines;
		assertEquals(3, lines.size());
		// The empty middle line is stored as a single space rather than an empty string, so it
		// still counts towards the height checked below.
		assertEquals(" ", ((TextLine) lines.get(1)).text);
		TextLine ab = (TextLine) lines.get(0);
		// The total height is three times the first line's ascent plus descent, so each of the
		// three lines, the blank one included, is measured at that same height.
		assertEquals(3 * (ab.ascent + ab.descent), label.height, 1e-6);
		BufferedImage image = new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB);
		label.paint(image.createGraphics());
		int red = 0;
		// 2400 is 40 x 60, one pass over every pixel, with i % 40 as x and i / 40 as y.
		for (int i = 0; i < 2400; i++) {
			red += image.getRGB(i % 40, i / 40) == Color.red.getRGB() ? 1 : 0;
		}
		assertEquals(true, red > 10);
	}

	@Test
	public void htmlTextGoesThroughSharedLabel() {
		label.setText("<html><b>x</b></html>");
		// HTML text is not split, so no line list exists and the width comes from the shared
		// label's preferred size.
		assertNull(label.lines);
		assertEquals("<html><b>x</b></html>", PaintContext.current().label.getText());
		assertEquals(PaintContext.current().label.getPreferredSize().width, label.width, 0);
	}

	@Test
	public void forwarderReissuesEventWithLabelSource() {
		new HyperlinkHost().forward(this, this, this).hyperlinkUpdate(new HyperlinkEvent(label, HyperlinkEvent.EventType.ACTIVATED, null, "d"));
		// The reissued event takes its source from getSource below, not from the label that fired
		// the original event.
		assertEquals("source", got.getSource());
		assertSame(this, got.holder);
		assertEquals("d", got.getDescription());
	}

	public void hyperlinkUpdate(HyperlinkEvent e) {
		// The cast makes the test fail with ClassCastException if the forwarder passes on a plain
		// HyperlinkEvent instead of HyperlinkEventData.
		got = (HyperlinkEventData) e;
	}

	public Object getSource() {
		return "source";
	}
}
