/*
 * Keeps the list of started task executors, starts new ones and cancels them by task id. Every
 * access to the list is synchronized on the list itself.
 */
package app.navigation;

import app.task.AsyncTaskExecutor;
import app.task.Task;
import app.util.AndroidUtils;
import app.util.AppLog;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class TaskManager {

	private List<AsyncTaskExecutor> tasks = null;
	
	public TaskManager() {
		if(tasks == null) {
			tasks = new ArrayList<AsyncTaskExecutor>();
		}
	}
	
	public static TaskManager create() {
		return new TaskManager();
	}
	
	private boolean isSameType(Task t1, Task t2) {
		return t1.getClass().equals(t2.getClass());
	}
	
	public void cancelTask(Task task) {
		synchronized(tasks) {
			for(AsyncTaskExecutor executor : tasks) {
				// Matches by task id rather than identity; only the first match is cancelled with
				// interruption and removed, and the break ends the loop right after the removal.
				if(executor.getTask().getId() == task.getId()) {
					executor.cancel(true);
					tasks.remove(executor);
					break;
				}
			}
		}
	}
	
	/**
	 * With exclusive set, a task is not started when an executor for a task of the same class is
	 * already listed; apart from a log line the new one is dropped silently.
	 */
	public void submitTask(AsyncTaskExecutor executor, boolean exclusive) {
		synchronized (tasks) {
			for(AsyncTaskExecutor e : tasks) {
				if(exclusive && isSameType(e.getTask(), executor.getTask())) {
					AppLog.info("TaskManager.Duplicate Task : Canceled");
					return;
				} 
			}
			tasks.add(executor);

			if(AndroidUtils.isHoneycombOrLater()) {
				// From Honeycomb on tasks run on the shared thread pool so several can run in
				// parallel; earlier platforms use plain execute.
				if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
					executor.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (String[]) null);
				}
			} else {
				executor.execute((String)null);
			}

		}
	}

}
