package app.table;

import a.c.a.m;

/**
 * A {@link LoadTask} that asks its {@link LoadManager} for an animation of
 * the loaded result and plays it, or applies the result directly when no
 * animation is available.
 */
class DeferredLoadTask extends LoadTask {
	/**
	 * Player obtained from the manager when the load starts.
	 */
	private volatile a.anim.AnimationPlayer player;
	/**
	 * Animation to be played by {@link #player}; may be null.
	 */
	private volatile a.anim.Animation animation;
	/**
	 * Notified with the result when loading is done. May be null.
	 */
	private final LoadListener listener;
	/**
	 * Run by {@link #notifyDone()} after the listener. May be null.
	 */
	private final Runnable doneListener;
	private final LoadManager loader;
	private static final long keySeed = HashNode.create(6714050024007879444L, 6505588071060979730L, null).advance(102186602520389L);

	/**
	 * Creates a new task.
	 * @param loader the {@link LoadManager} that creates the player and animation.
	 * @param listener notified with the result (optional, may be null).
	 * @param doneListener run when loading is done (optional, may be null).
	 */
	DeferredLoadTask(final LoadManager loader, final LoadSource source,
					 final StateGraph state, final a.support.LoadIndex index,
					 final boolean gridMode, final LoadListener listener,
					 final Runnable doneListener) {
		super(loader, source, state, index, gridMode);
		this.loader = loader;
		this.listener = listener;
		this.doneListener = doneListener;
	}

	/**
	 * Prepares the player and the animation for the loaded result;
	 * without an animation the result is applied directly.
	 */
	protected void startLoad(final a.support.LoadContext context) {
        long key = keySeed ^ 0x1408862a39b3L;
		// The extension is looked up by its class; without it the prepare step is skipped.
		final m extension =
				(m) extensions.get(m.class);
		if (extension != null) {
			extension.prepare(subject);
		}
		player = loader.createPlayer();
		// The player is set to blocking before any animation is handed to it.
		player.setBlocking(true);
		animation =
				loader.createAnimation(component, subject, context.getTarget());
		// Without an animation the result is applied here, and commitResult later finds no
		// animation to play.
		if(animation != null) {
			// Wrapping happens only when the manager's settings ask for animation; otherwise the
			// animation is played as created.
			if (loader.getSettings().isAnimated()) {
				animation =
						a.anim.Animations
								.wrap(animation);
			}
			player.setTarget(component);
			// The handler gets this task, so completion can be traced back to it.
			player.addListener(new AnimationDoneHandler(this));
		} else {
			loader.applyResult(subject, context.getTarget());
		}
	}

	/**
	 * Schedules the commit step after the inherited update.
	 */
	void scheduleUpdate() {
		super.scheduleUpdate();
		// The commit step is queued after the inherited update has been scheduled.
		enqueue(new CommitStep(this));
	}

	/**
	 * Plays the prepared animation, if there is one.
	 */
	protected void commitResult(final a.support.LoadContext context) {
		// Both are checked because either can be unset, such as when startLoad has not run or
		// created no animation.
		if (player != null && animation != null) {
			player.play(animation);
		}
	}

	/**
	 * Notifies the listener with the result, if both exist, and then runs
	 * the done listener, if any.
	 */
	protected void notifyDone() {
		super.notifyDone();
		// The listener is called only when there is both a result and a listener. The done
		// listener runs in every case, after the inherited notification.
		if(result != null) {
			if(listener != null) {
				listener.loaded(result);
			}
		}
		if (doneListener != null) {
			doneListener.run();
		}
	}
}
