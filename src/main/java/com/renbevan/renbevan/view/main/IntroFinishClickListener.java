/*
 * Click handler that closes the intro activity by calling finish on the activity it was built
 * with.
 */
package com.renbevan.renbevan.view.main;

import android.view.View;

class IntroFinishClickListener implements View.OnClickListener {
    final IntroActivity activity;

    IntroFinishClickListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
