/*
 * Tests a router mode that drags a bend of a selected edge, shows a colored highlight while
 * dragging and, on release, writes directions for the edge into a forward and a backward rule map.
 * setUp places a source box centred at (0,0) and a target box centred at (300,0), adds a route
 * with one bend at (40,0), then presses on the bend and drags it. fills flattens the shown
 * highlight into its fill colors.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;
import app.graph.RuleMap;
import app.layout.Direction;
import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import org.junit.Test;

public class OrthogonalRouterTest {
	final RuleMap fwd = new RuleMap();
	final RuleMap bwd = new RuleMap();
	final ArrayList changed = new ArrayList();
	DiagramView view;
	Edge edge;

	/** Source 100x50 at (0,0), target at (300,0), one bend at (40,0), selected. */
	void setUp(OrthogonalRouter router) {
		// Highlighter.shown is static, so it is cleared here to keep one test's highlight out of
		// the next test's checks.
		Highlighter.shown.clear();
		view = AreaZoomModeTest.view();
		Graph g = new Graph();
		Node a = g.createNode();
		Node b = g.createNode();
		edge = g.createEdge(a, b);
		Diagram d = view.getDiagram();
		d.setEngine(a, new RouteEngine(-50, -25, 100, 50));
		d.setEngine(b, new RouteEngine(250, -25, 100, 50));
		d.select(d.createRoute(edge).addHandle(40, 0));
		view.addMode(router);
		AreaZoomModeTest.mouse(view, MouseEvent.MOUSE_PRESSED, 40, 0);
		// The drag moves the bend from x 40 to x 80, past the source box's east edge at x 50.
		AreaZoomModeTest.mouse(view, MouseEvent.MOUSE_DRAGGED, 80, 0);
	}

	/** The fill colors of the shown highlight. */
	static ArrayList fills() {
		ArrayList out = new ArrayList();
		ArrayList todo = new ArrayList(Highlighter.shown);
		// Nested segment lists are queued and expanded, and each leaf path segment adds its fill
		// in the order it is reached.
		while (!todo.isEmpty()) {
			Object seg = todo.remove(0);
			if (seg instanceof SegmentList) {
				todo.addAll(((SegmentList) seg).segments);
			} else {
				out.add(((PathSegment) seg).fill);
			}
		}
		return out;
	}

	@Test
	public void releaseEastOfSourceSetsForwardRule() {
		setUp(new OrthogonalRouter(fwd, bwd) {
			protected void onRuleChanged(Edge e) {
				changed.add(e);
			}
		});
		// Before release the highlight consists of two segments, both green.
		assertEquals("[" + Color.green + ", " + Color.green + "]", fills().toString());
		// Release at the dragged position fills both rule maps for the edge, calls onRuleChanged
		// once and clears the highlight.
		AreaZoomModeTest.mouse(view, MouseEvent.MOUSE_RELEASED, 80, 0);
		assertEquals(Direction.of((byte) 4), fwd.get(edge));
		assertEquals(Direction.of((byte) 8), bwd.get(edge));
		assertEquals(1, changed.size());
		assertTrue(Highlighter.shown.isEmpty());
	}

	@Test
	public void sideNotOfferedShowsRedCross() {
		setUp(new OrthogonalRouter(fwd, null) {
			// Only one direction is offered, with no backward map, so the highlight for the
			// dragged side includes a red fill.
			protected Direction[] getDirections(Edge e, boolean forward) {
				return new Direction[]{Direction.of((byte) 1)};
			}
		});
		assertTrue(fills().contains(Color.red));
	}
}
