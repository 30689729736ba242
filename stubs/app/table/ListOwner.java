// Stand-in for the host's list whose rows are dragged.
package app.table;

import app.geom.Coordinates;

/**
 * Gives the point a drag started at.
 */
public interface ListOwner {
    Coordinates getAnchor();
}
