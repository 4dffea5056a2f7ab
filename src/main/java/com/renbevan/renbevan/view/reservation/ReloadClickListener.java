/*
 * Handles the cancel button of the route recommendation dialog raised for an empty first result by
 * calling the fragment's goBack.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    private final ReservationInquiryFragment fragment;

    ReloadClickListener(ReservationInquiryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        fragment.goBack();
    }
}
