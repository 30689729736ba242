package app.table;

import a.anim.Animation;
import a.anim.AnimationListener;

/**
 * Applies the result of a load task once its animation has been played.
 */
class AnimationDoneHandler implements AnimationListener {
	private final DeferredLoadTask task;

	AnimationDoneHandler(DeferredLoadTask task) {
		this.task = task;
	}

	public void animationDone(Animation animation) {
		// task.result is read only when the animation ends, so it must be set by then.
		task.manager.applyResult(task.subject, task.result);
	}
}
