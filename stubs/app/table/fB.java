// Stands in for the host's edge path.
package app.table;

import app.geom.Point;

import java.util.ArrayList;
import java.util.List;

/** An edge path: its points in order. */
public class fB {

	private final List points = new ArrayList();

	public void addPoint(double x, double y) {
		points.add(new Point(x, y));
	}

	/** Returns the points (app.geom.Point) in order. */
	public List getPoints() {
		return points;
	}
}
