/*
 * Tests the animation helpers. ColorPulse shifts a label's color and position and then restores
 * both, and LoadManager applies loaded moves either through an animation or directly before it
 * notifies its listener.
 */
package app.table;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JPanel;
import org.junit.Test;

public class AnimationTest {
	@Test
	public void pulseShiftsColorAndRestoresExactly() {
		LabelModel target = new LabelModel();
		target.setColor(new Color(200, 50, 50));
		ColorPulse pulse = new ColorPulse(target, 7L, null);
		pulse.capture();
		pulse.apply(0.3);
		// At 0.3 red drops by 30 while green and blue rise by 30, and the label moves to (3,3).
		assertEquals(new Color(170, 80, 80), target.getColor());
		assertEquals(3, target.getX(), 1e-9);
		assertEquals(3, target.getY(), 1e-9);
		pulse.apply(0.7);
		// A later fraction of 0.7 leaves the color where 0.3 put it.
		assertEquals(new Color(170, 80, 80), target.getColor());
		pulse.restore();
		assertEquals(new Color(200, 50, 50), target.getColor());
		assertEquals(0, target.getX(), 0);
	}

	/** Loads a move of a label to (10,20); returns {moves, x seen by the listener}. */
	static double[] load(Object view) throws Exception {
		// seen[0] counts setLocation calls; seen[1] holds the label's x when the listener runs, or
		// -1 if the result was not the moves map.
		final double[] seen = new double[2];
		final LabelModel label = new LabelModel() {
			public void setLocation(double x, double y) {
				super.setLocation(x, y);
				seen[0]++;
			}
		};
		final Map moves = new HashMap();
		moves.put(label, new Point2D.Double(10, 20));
		new LoadManager(view, true).load(new LoadSource() {
			public Object load(StateGraph graph) {
				return moves;
			}
		}, new StateGraph(), new LoadListener() {
			public void loaded(Object result) {
				seen[1] = result == moves ? label.getX() : -1;
			}
		}).join();
		return seen;
	}

	@Test
	public void loadPlaysAnimationThenNotifies() throws Exception {
		double[] seen = load(new JPanel());
		assertEquals(10, seen[1], 0);
		// More than two moves means in-between frames ran before the final position.
		assertEquals(true, seen[0] > 2);
	}

	@Test
	public void loadWithoutAnimationAppliesDirectly() throws Exception {
		double[] seen = load(null);
		assertEquals(10, seen[1], 0);
		// A null view gives exactly one move, straight to (10,20).
		assertEquals(1, seen[0], 0);
	}
}
