// Stands in for the outside library's node port.
package a.c;

import app.table.eW;

/** A port; it keeps the geometry given to it. */
public class bn {

	private eW geometry;

	public void a(eW geometry) {
		this.geometry = geometry;
	}

	public eW getGeometry() {
		return geometry;
	}
}
