/*
 * A click handler whose only work is calling goBack() on the host ReservationInquiryFragment2
 * passed to its constructor.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final ReservationInquiryFragment2 activity;

    SubmitClickListener(ReservationInquiryFragment2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
