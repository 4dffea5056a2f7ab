/*
 * Resets ToastHelper whenever the sliding menu finishes closing; MainMenuOpenedListener does the
 * same on opening.
 */
package com.renbevan.renbevan.view.main;

import app.util.ToastHelper;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MainMenuClosedListener implements SlidingMenu.OnClosedListener {
    final MainActivity activity;

    MainMenuClosedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed() {
        ToastHelper.reset();
    }
}
