/*
 * List adapter that can run background tasks through its own TaskRunner and report failures to the
 * user. Errors appear as a dialog when the adapter's context is an activity and as a toast
 * otherwise. Both addAll variants use the bulk ArrayAdapter call from Honeycomb on and fall back
 * to adding items one by one on older platforms, where that call does not exist.
 */
package app.base;

import app.contract.TaskHost;
import app.dialog.ToastUtil;
import app.exception.AppException;
import app.task.Task;
import app.task.TaskRunner;
import app.util.AndroidUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseArrayAdapter<T> extends ArrayAdapter<T> implements TaskHost {

    private TaskRunner taskRunner = null;

    /**
     * Layout resource given to the constructor, exposed to subclasses through getLayoutResource.
     */
    private int layoutResource;

    public BaseArrayAdapter(Context context, int resource) {
        super(context, resource);
        init(context, resource);
    }

    private void init(Context context, int resource) {
        taskRunner = TaskRunner.create(context, this);
        layoutResource = resource;
    }


    @Override
    public void onTaskError(Task task, AppException err) {
        cancelTask(task);
        if(this.getContext() instanceof Activity) {
            err.showError((Activity)this.getContext());
        } else {
            ToastUtil.show(err.getMessage());
        }
    }

    @Override
    public void onSessionEnd() {}

    @Override
    public void onTaskComplete(Task task) {
        taskRunner.cancel(task);
    }

    @SuppressLint("NewApi")
    @Override
    public void addAll(Collection<? extends T> collection) {
         // Before Honeycomb each item goes through add in iteration order, giving the same result
         // as the bulk call.
         if(AndroidUtils.isHoneycombOrLater()) {
            super.addAll(collection);
        } else {
            for(T t : collection) {
                super.add(t);
            }
        }

    }

    @SuppressLint("NewApi")
    @Override
    public void addAll(T... items) {
        if(AndroidUtils.isHoneycombOrLater()) {
            super.addAll(items);
        } else {
            for(T t : items) {
                super.add(t);
            }
        }
    }

    public void cancelTask(Task task) {
        taskRunner.cancel(task);
    }


    protected int getLayoutResource() {
        return layoutResource;
    }

    public List<T> getItems() {
        // Builds a new list by reading getItem for positions 0 to getCount()-1; adding to or
        // removing from it leaves the adapter unchanged.
        List<T> items  = new ArrayList<T>();
        for(int i = 0; i < getCount(); i++) {
            items.add(getItem(i));
        }
        return items;
    }

    @Override
    public boolean isFinishing() {
        // Only an activity context can be finishing; any other context reports false.
        return getContext() instanceof Activity && ((Activity)getContext()).isFinishing();
    }
}
