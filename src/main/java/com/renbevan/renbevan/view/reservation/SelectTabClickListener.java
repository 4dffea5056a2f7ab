/*
 * A click handler that calls popBackStackCount(2) on the host ReservationInquiryFragment2 set at
 * construction.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class SelectTabClickListener implements View.OnClickListener {

    final ReservationInquiryFragment2 activity;

    SelectTabClickListener(ReservationInquiryFragment2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popBackStackCount(2);
    }
}
