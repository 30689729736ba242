/*
 * Writes each path as p:path in namespace urn:test, taking every path and emitting one p:point per
 * point with x and y attributes.
 */
package graphml.ports.caller;

import a.b.b.b.A;
import a.b.b.b.I;
import a.b.b.b.b_2;
import app.geom.Point;
import app.table.fB;

import java.util.Iterator;

/** A binding written outside graphml.ports: every path as p:path with one p:point per point. */
public class PointBinding extends graphml.ports.b5 {

	/**
	 * Returning true means this binding takes every path, empty ones included.
	 */
	protected boolean a(fB path, I context) {
		return true;
	}

	protected String b() {
		return "path";
	}

	protected String a() {
		return "urn:test";
	}

	protected String c() {
		return "p";
	}

	protected void a(fB path, A out, I context) throws b_2 {
		for (Iterator it = path.getPoints().iterator(); it.hasNext();) {
			Point p = (Point) it.next();
			out.a("point", "urn:test", "p");
			// String.valueOf on a double, so 1 is written as 1.0.
			out.c("x", String.valueOf(p.getX()));
			out.c("y", String.valueOf(p.getY()));
			out.d();
		}
	}
}
