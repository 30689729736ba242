/*
 * Tests small glue classes. Restorables switch a target off in begin and back on in end, listeners
 * forward container and mouse events to a tracker or host, GuideLinePainter reports its bounds,
 * and RunComparator orders items.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.geom.Coordinates;
import java.awt.Color;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import javax.swing.JButton;
import javax.swing.JPanel;
import org.junit.Test;

public class GlueTest {
	@Test
	public void restorablesSwitchAndRestore() {
		RouteEngine engine = new RouteEngine(0, 0, 1, 1);
		Restorable r = new FlagRestorer(engine);
		r.begin();
		assertFalse(engine.isEnabled());
		r.end();
		assertTrue(engine.isEnabled());
		// After one begin/end pair the engine context's revision reads 1.
		assertEquals(1, engine.getContext().getRevision());
		NodeVisual target = new NodeVisual();
		NodeVisual source = new NodeVisual();
		source.setPaint(Color.red);
		source.setLayer(3);
		r = new ModeSynchronizer(target, source);
		r.begin();
		assertFalse(target.isActive());
		r.end();
		assertTrue(target.isActive());
		// end copies paint and layer from the source into the target.
		assertEquals(Color.red, target.getPaint());
		assertEquals(3, target.getLayer());
	}

	@Test
	public void listenersReportChildrenAndRelease() {
		JPanel panel = new JPanel();
		ComponentTracker tracker = new ComponentTracker();
		panel.addContainerListener(new ChildListener(tracker));
		JButton button = new JButton();
		panel.add(button);
		// tracker.components follows the panel's children as they are added and removed.
		assertEquals(Arrays.asList(new Object[]{button}), tracker.components);
		panel.remove(button);
		assertTrue(tracker.components.isEmpty());
		CanvasHost host = new CanvasHost();
		// The adapter is given a null event and still marks the host as released.
		new DragAdapter(host, null).mouseReleased(null);
		assertTrue(host.isReleased());
	}

	@Test
	public void guideLineBoundsAndSortByKey() {
		ListOwner owner = new ListOwner() {
			public Coordinates getAnchor() {
				return new Coordinates(50, 100);
			}
		};
		assertEquals(new Rectangle(40, 30, 20, 240), new GuideLinePainter(owner, new Coordinates(0, 200)).getBounds());
		SortItem two = new SortItem(2);
		SortItem one = new SortItem(1);
		ArrayList items = new ArrayList(Arrays.asList(new Object[]{two, one}));
		Collections.sort(items, new RunComparator(owner));
		// RunComparator orders the items by key, 1 before 2.
		assertEquals(Arrays.asList(new Object[]{one, two}), items);
	}
}
