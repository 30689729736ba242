/*
 * Checks AreaZoomMode on a view. Adding the mode sets the default cursor, a drag zooms to the
 * dragged box, and removing the mode brings back the earlier cursor.
 */
package app.table;

import static org.junit.Assert.assertEquals;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import org.junit.Test;

public class AreaZoomModeTest {
	static void mouse(DiagramView view, int id, int x, int y) {
		// Each event uses button 1 with a click count of 1 and no modifiers.
		view.dispatchEvent(new MouseEvent(view, id, 0L, 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	/** A 400x400 view where view and world coordinates agree. */
	static DiagramView view() {
		DiagramView view = new DiagramView();
		view.setSize(400, 400);
		view.setCenter(200, 200);
		return view;
	}

	@Test
	public void zoomsToReleasedBoxAndRestoresCursor() {
		DiagramView view = view();
		view.setViewCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		AreaZoomMode mode = new AreaZoomMode();
		view.addMode(mode);
		assertEquals(Cursor.DEFAULT_CURSOR, view.getViewCursor().getType());
		mouse(view, MouseEvent.MOUSE_PRESSED, 100, 100);
		mouse(view, MouseEvent.MOUSE_RELEASED, 150, 125);
		// The dragged box is 50 by 25; fitting its width into 400 pixels gives 400 / 50 = 8, and
		// its center (125,112.5) becomes the view center.
		assertEquals(8, view.getZoom(), 1e-9);
		assertEquals(125, view.getCenter().getX(), 1e-9);
		assertEquals(112.5, view.getCenter().getY(), 1e-9);
		// a box of 1 world unit (8 view pixels) is widened to 2.5
		mouse(view, MouseEvent.MOUSE_PRESSED, 200, 200);
		mouse(view, MouseEvent.MOUSE_RELEASED, 208, 208);
		assertEquals(400 / 2.5, view.getZoom(), 1e-9);
		// At zoom 8 around center 125, view x 200 and 208 map to world 125 and 126, whose middle
		// is 125.5.
		assertEquals(125.5, view.getCenter().getX(), 1e-9);
		view.removeMode(mode);
		assertEquals(Cursor.HAND_CURSOR, view.getViewCursor().getType());
	}
}
