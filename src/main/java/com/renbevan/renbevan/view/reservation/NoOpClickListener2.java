/*
 * Supplies the cancel action of the route recommendation dialog after a successful inquiry; it
 * does nothing, so the listed trains stay as they are.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class NoOpClickListener2 implements View.OnClickListener {
    private final ReservationInquiryFragment fragment;

    NoOpClickListener2(ReservationInquiryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
