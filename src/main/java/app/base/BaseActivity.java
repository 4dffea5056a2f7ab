/*
 * Base screen that owns a TaskRunner for background tasks and a FragmentNavigator for the
 * fragments in one container, both built in onCreate. Fragments are stacked with showFragment or
 * showFragmentForResult; the latter records a request code, a fragment can later store a result
 * code and extras with setPendingResult, and onBackPressed pops the back stack and hands those
 * values to whichever fragment is then on top through its onActivityResult. Each created instance
 * is registered in ActivityStack and removed again in onDestroy.
 */
package app.base;

import app.contract.TaskHost;
import app.exception.AppException;
import app.navigation.ActivityStack;
import app.navigation.FragmentNavigator;
import app.task.AsyncTaskExecutor;
import app.task.Task;
import app.task.TaskRunner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public abstract class BaseActivity extends FragmentActivity implements TaskHost {

    private TaskRunner taskRunner = null;
    private FragmentNavigator navigator = null;

    /**
     * Request code, result code and extras form one pending result; clearResult zeroes all three,
     * and every show or replace call starts from that cleared state.
     */
    private int pendingResultCode;
    private int pendingRequestCode;


    private Bundle resultExtras = null;

    private void initHelpers(Bundle savedInstanceState) {
        taskRunner  = TaskRunner.create(this, this);
        navigator = FragmentNavigator.of(getSupportFragmentManager());
    }

    private void clearResult() {
        pendingRequestCode = 0;
        pendingResultCode = 0;
        resultExtras = null;
    }

    public AsyncTaskExecutor submitTask(Task task, boolean manage) {
        return taskRunner.run(task, manage);
    }

    /**
     * A finished task is handed to taskRunner.cancel, the same call used for a failed task.
     */
    public void onTaskComplete(Task task) {
        taskRunner.cancel(task);
    }

    /**
     * The task is cancelled before the error is shown; showError shows nothing while this activity
     * is finishing.
     */
    public void onTaskError(Task task, AppException err) {
        cancelTask(task);
        err.showError(this);
    }

    public void showFragment(Fragment fragment, boolean addToBackstack,boolean now) {
        clearResult();
        navigator.showFragment(fragment, addToBackstack, now);
    }


    /**
     * The request code is kept for onBackPressed, which delivers a result only when it is
     * positive.
     */
    public void showFragmentForResult(Fragment fragment, boolean addToBackstack, boolean now, int requestCode) {
        clearResult();
        // Set after clearResult, otherwise the clear would zero it again.
        setPendingRequestCode(requestCode);
        navigator.showFragment(fragment, addToBackstack, now);
    }

    /**
     * Runs the task in the background for this screen.
     */
    public AsyncTaskExecutor executeTask(Task task) {
        return taskRunner.run(task, true);
    }

    /**
     * Sets the view that holds the fragments.
     */
    protected void setContainerId(int fragmentContainerId) {
        navigator.setContainerId(fragmentContainerId);
    }

    /**
     * The result code and extras go to the fragment on the next back-stack pop.
     */
    public void setPendingResult(int resultCode, Bundle extras) {
        this.pendingResultCode = resultCode;
        this.resultExtras = extras;
    }

    public void replaceFragment(Fragment fragment) {
        clearResult();
        navigator.replaceFragment(fragment);
    }

    public void setPendingRequestCode(int requestCode) {
        this.pendingRequestCode = requestCode;
    }

    public void cancelTask(Task task) {
        taskRunner.cancel(task);
    }

    public void pushFragment(Fragment fragment) {
        // Shorthand for a back-stacked, unforced transaction: the fragment is added over the
        // hidden current one and the commit runs on the manager's own schedule.
        showFragment(fragment, true, false);
    }

    public void clearFragmentStack() {
        navigator.clearBackStack();
    }

    public BaseFragment getCurrentFragment() {
        return navigator.getCurrent();
    }

    @Override
    public void onBackPressed() {
        BaseFragment currentFragment = getCurrentFragment();
        if(currentFragment == null || !currentFragment.consumeBackPress()) {
            if(!navigator.popBackStackIfAny()) {
                super.onBackPressed();
            } else if(pendingRequestCode > 0) {
                // The intent stays null when no extras were set, so the fragment receives null
                // data.
                Intent result = null;
                if(resultExtras != null) {
                    result = new Intent();
                    result.putExtras(resultExtras);
                }
                // Values are copied before clearResult so delivery still has them while the fields
                // are already reset; for example request 5 and result -1 reach the new top
                // fragment as (5, -1, data).
                int deliveredRequest = pendingRequestCode;
                int deliveredResult = pendingResultCode;
                clearResult();
                // Looked up after the pop, which already ran pending transactions, so this is the
                // fragment now on top, not the one that set the result.
                if (getCurrentFragment() != null){
                    getCurrentFragment().onActivityResult(deliveredRequest, deliveredResult, result);
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Helpers must exist before subclass code uses tasks or navigation, so a subclass calling
        // setContainerId after super.onCreate finds the navigator ready.
        initHelpers(savedInstanceState);
        ActivityStack.pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.popActivity(this);
    }



    @Override
    protected void onResume() {
        super.onResume();
    }
}
