package app.table;

/**
 * Copies the settings of a source {@link NodeVisual} to a target one.
 */
final class ModeSynchronizer implements Restorable {
	/**
	 * The visual that receives the settings.
	 */
	private final NodeVisual target;

	/**
	 * The visual the settings are taken from.
	 */
	private final NodeVisual source;

	/**
	 * Creates a new synchronizer for the given pair of visuals.
	 * 
	 * @param target the visual that receives the settings.
	 * @param source the visual the settings are taken from.
	 */
	public ModeSynchronizer(final NodeVisual target, final NodeVisual source) {
		// The first argument receives settings and the second supplies them.
		this.target = target;
		this.source = source;
	}
	
	/**
	 * Switches the target's active flag off.
	 */
	public void begin() {
		// Only the active flag changes; the other settings stay as they are.
		target.setActive(false);		
	}
	
	/**
	 * Copies the active flag and the style, paint, stroke and layer
	 * settings from the source to the target.
	 */
	public void end() {
		// Values are copied once, so later changes to the source need another call.
		target.setActive(source.isActive());
		target.setStyle(source.getStyle());
		target.setPaint(source.getPaint());
		target.setStroke(source.getStroke());
		target.setLayer(source.getLayer());
	}
}
