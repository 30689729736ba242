package app.table;

/**
 * The queued step that commits the result of a load task.
 */
class CommitStep implements Runnable {
	private final DeferredLoadTask task;

	CommitStep(DeferredLoadTask task) {
		this.task = task;
	}

	public void run() {
		// Reads task.context when the step runs, not when it is queued.
		task.commitResult(task.context);
	}
}
