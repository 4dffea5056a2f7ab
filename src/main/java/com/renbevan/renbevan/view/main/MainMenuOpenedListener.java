package com.renbevan.renbevan.view.main;

import app.util.ToastHelper;
import com.jeremyfeinstein.slidingmenu.lib.q;

class MainMenuOpenedListener implements q {
    final MainActivity activity;

    MainMenuOpenedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Clears toast state every time this menu callback fires.
        ToastHelper.reset();
    }
}
