/*
 * Click handler that closes the RsvSelectSeatActivity it was built with by calling finish on it.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final RsvSelectSeatActivity activity;

    FinishClickListener(RsvSelectSeatActivity rsvSelectSeatActivity) {
        activity = rsvSelectSeatActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
