/*
 * Base fragment with the same task and navigation helpers as BaseActivity, built from its host
 * activity and fragment manager. Results travel through the host: setResult stores a pending
 * result in BaseActivity and goBack triggers the activity's back handling, which pops the stack
 * and delivers that result to the fragment left on top. Subclasses return true from
 * consumeBackPress to handle back themselves. On pause the exit-toast state is reset, and on
 * destroy the navigator removes the fragment in its container.
 */
package app.base;

import app.contract.TaskHost;
import app.exception.AppException;
import app.navigation.FragmentNavigator;
import app.task.AsyncTaskExecutor;
import app.task.Task;
import app.task.TaskRunner;
import app.util.ToastHelper;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.io.Serializable;

/**
 * Helpers are built in onCreate(), so task and navigation calls before it hit null fields.
 */
public abstract class BaseFragment extends Fragment implements TaskHost,
        Serializable {

    private TaskRunner taskRunner = null;
    private FragmentNavigator navigator = null;

    private void initHelpers(Bundle saved) {
        // The runner takes the host activity as its context, so it can only be built once the
        // fragment is attached.
        taskRunner = TaskRunner.create(this.getActivity(), this);
        // This navigator's container id stays zero until showFragmentAt or replaceFragmentAt sets
        // it, and removeCurrent does nothing while it is zero.
        navigator = FragmentNavigator.of(getFragmentManager());
    }

    /**
     * The host activity as this fragment's context; null while detached.
     */
    public Context getContext() {
        return getActivity();
    }

    protected BaseActivity getBaseActivity() {
        // Throws ClassCastException unless getActivity() returns a BaseActivity or null.
        return (BaseActivity) super.getActivity();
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

    /**
     * Only stores the result; it reaches a fragment when the back stack is next popped with a
     * positive request code pending.
     */
    public void setResult(int resultCode, Bundle resultData) {
        if(getBaseActivity() != null) {
            getBaseActivity().setPendingResult(resultCode, resultData);
        }
    }

    @Override
    public void onTaskError(Task task, AppException err) {
        cancelTask(task);
        err.showError(getActivity());
    }

    @Override
    public void onTaskComplete(Task task) {
        taskRunner.cancel(task);
    }

    /**
     * By default the press is never consumed, so the activity pops or finishes.
     */
    public boolean consumeBackPress() {
        return false;
    }

    public AsyncTaskExecutor executeTask(Task task) {
        return taskRunner.run(task, true);
    }

    public void cancelTask(Task task) {
        taskRunner.cancel(task);
    }

    @Override
    public void onCreate(Bundle saved) {
        super.onCreate(saved);
        initHelpers(saved);
    }

    @Override
    public boolean isFinishing() {
        // A null getActivity() counts as finishing.
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the double-press exit state so a press before the pause does not pair with one
        // after it.
        ToastHelper.reset();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeCurrentFragment();
    }
}
