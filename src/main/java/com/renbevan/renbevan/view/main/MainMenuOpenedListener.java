/*
 * Resets ToastHelper whenever the sliding menu finishes opening, matching MainMenuClosedListener,
 * which does the same on close.
 */
package com.renbevan.renbevan.view.main;

import app.util.ToastHelper;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MainMenuOpenedListener implements SlidingMenu.OnOpenedListener {
    final MainActivity activity;

    MainMenuOpenedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpened() {
        ToastHelper.reset();
    }
}
