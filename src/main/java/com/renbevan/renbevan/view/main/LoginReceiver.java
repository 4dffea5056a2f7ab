package com.renbevan.renbevan.view.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by MainActivity; on each broadcast the slide menu shows the login state again.
 */
class LoginReceiver extends BroadcastReceiver {
    final MainActivity activity;

    LoginReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.getMenuFragment() != null) {
            activity.getMenuFragment().onSessionEnd();
        }
    }
}
