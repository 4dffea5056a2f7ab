/*
 * Base activity that keeps a sliding menu behind its content through the library's
 * SlidingActivityHelper. The helper is created in onCreate and receives onPostCreate,
 * onSaveInstanceState and onKeyUp calls after or before the superclass as each method shows.
 * Content views set through setContentView are registered with it as the above view, and behind
 * views go to it directly. View lookups fall back to the helper when the normal content has no
 * match.
 */
package com.renbevan.renbevan.view.slidingmenu;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivityHelper;
import com.renbevan.renbevan.view.common.BaseActivity;

public abstract class SlidingMenuActivity extends BaseActivity {
    /**
     * Null until onCreate. Only getSlidingMenu checks for null; the other methods assume onCreate
     * has already run.
     */
    private SlidingActivityHelper slidingMenuHelper;

    public void setBehindLayout(int bhResId) {
        setBehindContentView(getLayoutInflater().inflate(bhResId, null));
    }

    public void addBehindView(View bhView, ViewGroup.LayoutParams layoutParams) {
        slidingMenuHelper.setBehindContentView(bhView, layoutParams);
    }

    @Override
    public View findViewById(int id) {
        View view = super.findViewById(id);
        if (view != null) {
            return view;
        }
        // When the main content lacks the id, the helper searches its views.
        return slidingMenuHelper.findViewById(id);
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenuHelper == null ? null : slidingMenuHelper.getSlidingMenu();
    }

    public void toggleSlidingMenu() {
        slidingMenuHelper.toggle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenuHelper = new SlidingActivityHelper(this);
        slidingMenuHelper.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The helper gets the key first; the superclass handles it only when the helper does not.
        boolean handled = slidingMenuHelper.onKeyUp(keyCode, event);
        if (!handled) return super.onKeyUp(keyCode, event);
        return handled;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        slidingMenuHelper.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        slidingMenuHelper.onSaveInstanceState(bundle);
    }

    public void setBehindContentView(View bhView) {
        addBehindView(bhView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(int layoutResId) {
        // Inflating with no parent and routing through setContentView(View) makes layout-id
        // content register with the helper too, filling the screen.
        setContentView(getLayoutInflater().inflate(layoutResId, null));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Registration follows super.setContentView so the helper sees the view after the activity
        // has attached it.
        slidingMenuHelper.registerAboveContentView(view, params);
    }
}
