/*
 * Callbacks a task host receives on failure, completion and session end, plus whether it is
 * finishing.
 */
package app.contract;

import app.exception.AppException;
import app.task.Task;

public interface TaskHost {
	void onTaskError(Task task, AppException err);
	void onSessionEnd();
	void onTaskComplete(Task task);
	boolean isFinishing();
}
