/*
 * Click handler that logs the user out through the application's session state; the stored
 * activity is not used.
 */
package com.renbevan.renbevan.view.main;

import android.view.View;

import com.renbevan.renbevan.application.KTApplication;

class MainLogoutClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainLogoutClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KTApplication.get().getSessionState().logout();
    }
}
