/*
 * Entry point for running Tasks for one host. It checks network availability first, then wraps the
 * task in an AsyncTaskExecutor and hands it to its own TaskManager.
 */
package app.task;

import app.contract.TaskHost;
import app.exception.ErrorResult;
import app.navigation.TaskManager;
import app.util.AndroidUtils;

import android.content.Context;

import java.io.Serializable;

public class TaskRunner implements Serializable {
    private Context context = null;
    private TaskHost activity = null;
    /**
     * Package-visible so AsyncTaskExecutor can cancel its task here when it is cancelled.
     */
    TaskManager queue = null;

    private TaskRunner(Context context, TaskHost activity) {
        this.context = context;
        this.activity = activity;
        this.queue = TaskManager.create();
    }

    public static TaskRunner create(Context context, TaskHost activity) {
        return new TaskRunner(context, activity);
    }

    /**
     * Returns null when no network is available; in that case the host gets onTaskError at once
     * and nothing is queued. isParallel is passed to the queue unchanged.
     */
    public AsyncTaskExecutor run(Task task, boolean isParallel) {
        AsyncTaskExecutor runner = null;
        if (!AndroidUtils.isNetworkAvailable(this.context)) {
            this.activity.onTaskError(task, new ErrorResult()); // 인터넷연결안됨
                                                                // Exception
                                                                // 태스크보내줌.
        } else {
            runner = new AsyncTaskExecutor(this, this.context, task, this.activity);
            this.queue.submitTask(runner, isParallel);
        }

        return runner;
    }

    public void cancel(Task task) {
        this.queue.cancelTask(task);
    }
}
