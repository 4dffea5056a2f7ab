/*
 * Stand-in for the SlidingMenu library's activity helper (not served), under the name its caller
 * (view/slidingmenu/SlidingMenuActivity) uses: it keeps the activity's content and menu views and,
 * once the activity is created, puts the content into a SlidingMenu in the activity's window.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingActivityHelper {
    private static final String KEY_OPEN = "slidingmenu.open";

    private final Activity activity;
    private SlidingMenu menu;
    private View content;

    public SlidingActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        menu = new SlidingMenu(activity);
    }

    /** The content view moves into the menu, the menu takes its place. */
    public void onPostCreate(Bundle savedInstanceState) {
        if (content == null) {
            throw new IllegalStateException("setContentView must be called before onPostCreate");
        }
        ViewGroup parent = (ViewGroup) content.getParent();
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        parent.removeView(content);
        menu.setContent(content);
        parent.addView(menu, index, params);
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_OPEN)) {
            menu.showMenu();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_OPEN, menu.isMenuShowing());
    }

    /** A view of the menu, before the menu is in the window. */
    public View findViewById(int id) {
        return menu == null ? null : menu.findViewById(id);
    }

    public SlidingMenu getSlidingMenu() {
        return menu;
    }

    /** Opens a closed menu, closes an open one. */
    public void toggle() {
        menu.toggle();
    }

    /** Back closes an open menu; true when the key was used. */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && menu.isMenuShowing()) {
            menu.showContent();
            return true;
        }
        return false;
    }

    /** The activity's content view. */
    public void registerAboveContentView(View view, ViewGroup.LayoutParams params) {
        content = view;
    }

    /** The menu view behind the content. */
    public void setBehindContentView(View view, ViewGroup.LayoutParams params) {
        menu.setMenu(view, params);
    }
}
