package app.base;

import app.contract.TaskHost;
import app.exception.AppException;
import app.navigation.FragmentNavigator;
import app.task.AsyncTaskExecutor;
import app.task.Task;
import app.task.TaskRunner;
import app.util.ToastHelper;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.io.Serializable;

/**
 * Helpers are built in d(), so task and navigation calls before it hit null fields.
 */
public abstract class BaseFragment extends Fragment implements TaskHost,
        Serializable {

    private TaskRunner taskExecutor = null;
    private FragmentNavigator navigator = null;

    private void initHelpers(Bundle saved) {
        taskExecutor = TaskRunner.create(this.c(), this);
        navigator = FragmentNavigator.of(f());
    }

    protected BaseActivity getBaseActivity() {
        // Throws ClassCastException unless c() returns a BaseActivity or null.
        return (BaseActivity) super.c();
    }

    public BaseFragment getCurrentFragment() {
        return navigator.getCurrent();
    }

    protected void removeCurrentFragment() {
        navigator.removeCurrent();
    }

    public void goBack() {
        if(getBaseActivity() != null) {
            getBaseActivity().onBackPressed();
        }
    }

    public void setResult(int resultCode, Bundle resultData) {
        if(getBaseActivity() != null) {
            // The activity holds the result and delivers it to the fragment that is current after
            // the next back-stack pop.
            getBaseActivity().setResult2(resultCode, resultData);
        }
    }

    @Override
    public void onTaskError(Task task, AppException err) {
        cancelTask2(task);
        err.showError(c());
    }

    @Override
    public void cancelTask(Task task) {
        taskExecutor.cancel(task);
    }

    /**
     * Override to return true to stop the activity's own back handling.
     */
    public boolean consumeBackPress() {
        return false;
    }

    public AsyncTaskExecutor executeTask(Task task) {
        return taskExecutor.run(task, true);
    }

    public void cancelTask2(Task task) {
        taskExecutor.cancel(task);
    }

    @Override
    public void d(Bundle saved) {
        super.d(saved);
        initHelpers(saved);
    }

    @Override
    public boolean isFinishing() {
        // A null c() counts as finishing.
        return c() == null || c().isFinishing();
    }

    @Override
    public void k() {
        super.k();
        // Clears the exit double-press state, so a press made before this does not count toward
        // exit.
        ToastHelper.reset();
    }

    @Override
    public void n() {
        super.n();
        // Does nothing unless this navigator's container id was set to a positive value.
        removeCurrentFragment();
    }
}
