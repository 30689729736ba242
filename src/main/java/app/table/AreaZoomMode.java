package app.table;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Navigation mode for zooming to a specified area.
 */
public class AreaZoomMode extends SelectionBoxMode {

	/**
	 * Holds the view's cursor while this mode is active.
	 */
	private Cursor savedCursor;

	/**
	 * Holds the cursor that is shown when this mode is active.
	 */
	private Cursor cursor = Cursor.getDefaultCursor();

	/**
	 * Flag that is passed on to the view when zooming.
	 */
	private boolean alwaysShowBox = false;

	private static final long serialKey = HashNode.create(2739623752407657422L, 7842039078561935482L, null).advance(212453773077057L);

	/**
	 * Constructs a new area zoom mode.
	 */
	public AreaZoomMode() {
		super();
        long key = serialKey ^ 0x1b3c9e2e1651L;
		setName("NAVIGATION_AREAZOOM");
	}

	/**
	 * Does nothing.
	 */
	protected void selectionBoxAction
			(final Rectangle box, final boolean focus) {
	}

	/**
	 * Activates or deactivates this mode, switching the view's cursor
	 * to this mode's cursor and back.
	 */
	public void setActive(final boolean active) {
		super.setActive(active);
		if (active) {
			// Calling this twice with true overwrites the saved cursor with this mode's own
			// cursor. Deactivating without a prior activation restores null.
			savedCursor = view.getViewCursor();
			view.setViewCursor(cursor);
		} else {
			view.setViewCursor(savedCursor);
		}
	}

	/**
	 * Enlarges the box to at least 20 view pixels per side, determines the
	 * zoom and center that fit the box, restores the current view and then
	 * zooms there.
	 */
	protected void adjustBox
			(final Rectangle2D.Double box, final boolean coordinatesInWorld) {
		//adjust box to the minimum size
        final double minSize = 20.0;
		// The zoom must be non-zero, since the minimum size is divided by it.
		final double oldZoom = view.getZoom();
		// The minimum of 20 view pixels is turned into world units. At zoom 2 it is 10, so a box 4
		// wide grows to 10 and x moves left by 3, keeping its center.
		if (box.width < minSize / oldZoom) {
			box.x -= ((minSize / oldZoom) - box.width) / 2;
			box.width = minSize / oldZoom;
		}
		if (box.height < minSize / oldZoom) {
			box.y -= ((minSize / oldZoom) - box.height) / 2;
			box.height = minSize / oldZoom;
		}

		// The center is saved before zoomToArea moves it.
		final Point2D oldCenter = view.getCenter();

		//zoom to the box to learn the target zoom and center
		view.zoomToArea(box.x, box.y, box.width, box.height);
		final double newZoom = view.getZoom();
		final Point2D newCenter =
				view.getCenter();

		// zoomToArea was only used to find the target zoom and center. The view is put back so the
		// real change goes through zoomAt, which subclasses can override.
		view.setZoom(oldZoom);
		view.setCenter(oldCenter.getX(), oldCenter.getY());

		zoomAt(newZoom, newCenter);
	}

	/**
	 * Zooms the view to the given zoom and center, passing on
	 * {@link #isAlwaysShowBox()}.
	 */
	protected void zoomAt(final double newZoom, final Point2D viewPoint) {
		zoomAtWithFlag(newZoom, viewPoint, isAlwaysShowBox());
	}

	protected void zoomAtWithFlag(final double newZoom,
								  final Point2D viewPoint,
								  final boolean flag) {
		view.focusView(newZoom, viewPoint, flag);
		// The view is updated only after focusView has applied the zoom and center.
		view.updateView();
	}

	/**
	 * Gets the cursor shown while this mode is active; initially
	 * {@link Cursor#getDefaultCursor}.
	 *
	 * @return the cursor
	 */
	public Cursor getCursor() {
		return cursor;
	}

	/**
	 * Sets the cursor shown while this mode is active.
	 */
	public void setCursor(final Cursor newCursor) {
		this.cursor = newCursor;
	}

	/**
	 * Sets the flag that is passed on to the view when zooming.
	 *
	 * @param newFlag the new flag value
	 */
	public void setAlwaysShowBox(final boolean newFlag) {
		this.alwaysShowBox = newFlag;
	}

	/**
	 * @return the flag that is passed on to the view when zooming
	 */
	public boolean isAlwaysShowBox() {
		return alwaysShowBox;
	}
}
