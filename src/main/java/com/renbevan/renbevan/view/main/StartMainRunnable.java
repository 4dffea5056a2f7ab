/*
 * Starts MainActivity and finishes the intro activity, so going back from the main screen does not
 * return to the intro. It works both as a posted Runnable and as a click listener, which simply
 * calls run.
 */
package com.renbevan.renbevan.view.main;

import android.content.Intent;
import android.view.View;

/*default*/ class StartMainRunnable implements Runnable, View.OnClickListener {
    final IntroActivity activity;
    /*default*/ StartMainRunnable(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onClick(View v) {
        run();
    }
}
