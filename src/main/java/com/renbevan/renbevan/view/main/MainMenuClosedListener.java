package com.renbevan.renbevan.view.main;

import app.util.ToastHelper;
import com.jeremyfeinstein.slidingmenu.lib.o;

class MainMenuClosedListener implements o {
    final MainActivity activity;

    MainMenuClosedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Clears toast state every time this menu callback fires.
        ToastHelper.reset();
    }
}
