/*
 * Handles the cancel button of the dialog offered after an empty result outside the tour-train
 * menu by calling the fragment's goBack.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class ErrorRetryListener implements View.OnClickListener {
    private final ReservationInquiryFragment fragment;

    ErrorRetryListener(ReservationInquiryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        fragment.goBack();
    }
}
