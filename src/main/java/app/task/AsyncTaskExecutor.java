/*
 * Runs one Task on an AsyncTask and reports the outcome to a TaskHost. onPreExecute shows the
 * shared progress dialog for pending tasks. doInBackground calls Task.execute and keeps any
 * AppException. onPostExecute hides the dialog and calls onTaskError or onTaskComplete on the main
 * thread. On cancellation the dialog is hidden and the task is cancelled through the runner's
 * TaskManager.
 */
package app.task;

import app.contract.TaskHost;
import app.dialog.ProgressDialogManager;
import app.exception.AppException;
import app.util.AppLog;

import android.content.Context;
import android.os.AsyncTask;

public class AsyncTaskExecutor extends AsyncTask {
    private Task task;
    /**
     * Written on the background thread and read in onTaskResult; null means the task finished
     * without an AppException.
     */
    private AppException error = null;
    private TaskHost host = null;
    private Context context = null;
    final TaskRunner runner;

    public AsyncTaskExecutor(TaskRunner runner, Context context, Task task, TaskHost host) {
        super();

        this.runner = runner;
        this.context = context;
        this.task = task;
        this.host = host;
    }

    public Task getTask() {
        return this.task;
    }

    /**
     * Only AppException is caught and stored; the task itself is returned so onPostExecute
     * receives it as its result.
     */
    protected Task executeTask(String... args) {
        try {
            this.task.execute();
        } catch (AppException e) {
            this.error = e;
        }

        return this.task;
    }

    protected void onTaskResult(Task result) {
        super.onPostExecute(result);

        try {
            // Dismissed only for pending tasks while the host is not finishing; exceptions here
            // are printed so the result callback still runs.
            if (result.isPending() && !this.host.isFinishing()) {
                ProgressDialogManager.getInstance().dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.error != null) {
            this.host.onTaskError(result, this.error);
        } else {
            // Success is reported through onTaskComplete; there is no separate success callback.
            this.host.onTaskComplete(result);
        }
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return this.executeTask();
    }

    @Override
    protected void onCancelled() {
        try {
            if (this.task.isPending() && !this.host.isFinishing()) {
                ProgressDialogManager.getInstance().dismiss();
            }

            // The runner's queue is told the task is cancelled; any exception is logged rather
            // than thrown.
            this.runner.queue.cancelTask(this.task);
        } catch (Exception e) {
            AppLog.logError(e);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        this.onTaskResult((Task) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        try {
            if (this.task.isPending() && !this.host.isFinishing()) {
                // show casts the context to TaskHost; a failed cast is caught and logged here.
                ProgressDialogManager.getInstance().show(this.context);
            }
        } catch (Exception e) {
            AppLog.logError(e);
        }
    }
}
