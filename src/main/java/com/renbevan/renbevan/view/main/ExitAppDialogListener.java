/*
 * Dialog button listener that shows a long toast saying the app will close and then finishes the
 * intro activity. The toast uses the application context, so it can outlive the finishing
 * activity.
 */
package com.renbevan.renbevan.view.main;

import android.content.DialogInterface;
import android.widget.Toast;

/*default*/ class ExitAppDialogListener implements DialogInterface.OnClickListener {
    final IntroActivity activity;
    /*default*/ ExitAppDialogListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(activity
                .getApplicationContext(), "앱이 종료됩니다.", Toast.LENGTH_LONG).show();

        activity.finish();
    }
}
