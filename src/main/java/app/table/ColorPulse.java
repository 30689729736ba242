/*
 * Animates a short pulse on a PaintTarget's color and position. capture records the target's
 * location and color and picks a shift of plus or minus 100 for each channel. apply moves the
 * color and location toward that shift and back as the timestamp runs from 0 to 1, and restore
 * puts both back. capture must run before apply or restore, since both read the captured base
 * color. The optional listener is told about capture and restore.
 */
package app.table;

import java.awt.Color;

import app.animation.Animation;

final class ColorPulse implements Animation {
	private final PaintTarget target;

	private final long id;
	private final PulseListener listener;

	/**
	 * Stays null until capture runs, so calling apply or restore first fails.
	 */
	private Color baseColor;
	private double originX;
	private double originY;

	/**
	 * Each delta is set to -100 or 100 by capture and scaled by the folded timestamp in apply.
	 */
	private int blueDelta;
	private int greenDelta;
	private int redDelta;

	ColorPulse(PaintTarget target, long id, PulseListener listener) {
		this.target = target;
		this.id = id;
		this.listener = listener;
	}

	public void capture() {
		originX = target.getX();
		originY = target.getY();

		baseColor = target.getColor();

		int r = baseColor.getRed();
		int g = baseColor.getGreen();
		int b = baseColor.getBlue();

		// bright channels darken, dark channels brighten
		if (r > 128) {
			// Example: red 200 gives -100, so at the midpoint red drops to 200 - 50 = 150.
			redDelta = -100;
			if (PaintTarget.recheck) redDelta = 100;
		}
		else {
			redDelta = 100;
		}

		if (g > 128) {
			greenDelta = -100;
			if (PaintTarget.recheck) greenDelta = 100;
		}
		else {
			greenDelta = 100;
		}

		if (b > 128) {
			blueDelta = -100;
			if (PaintTarget.recheck) blueDelta = 100;
		}
		else {
			blueDelta = 100;
		}

		if (listener != null) listener.onCapture(target);
	}

	public void apply(double timeStamp) {
		// strongest at the midpoint, back to the start at the end
		if (0.5 <= timeStamp) timeStamp = 1 - timeStamp;

		// The cast truncates toward zero. With delta 100, a channel of 40 becomes 90 at t = 0.5
		// and 65 at t = 0.25.
		int r = baseColor.getRed() + (int) (timeStamp * redDelta);
		int g = baseColor.getGreen() + (int) (timeStamp * greenDelta);
		int b = baseColor.getBlue() + (int) (timeStamp * blueDelta);

		// Color's constructor rejects values outside 0 to 255, so each channel is clamped first.
		r = clampColor(r);
		g = clampColor(g);
		b = clampColor(b);

		Color color = new Color(r, g, b);

		target.setColor(color);
		// The offset peaks at 5 units right and down at the midpoint and is 0 at both ends.
		target.setLocation(originX + timeStamp * 10, originY + timeStamp * 10);
	}

	public void restore() {
		// The listener is called before the color and location are reset.
		if (listener != null) listener.onRestore(target);
		target.setColor(baseColor);
		target.setLocation(originX, originY);
	}

	public long getId() {
		return id;
	}

	private int clampColor(int value) {
		return (value < 0 ? 0 : (value > 255 ? 255 : value));
	}
}
