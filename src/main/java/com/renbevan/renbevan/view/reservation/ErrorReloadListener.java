/*
 * Handles the button of the server message shown for any other inquiry error code by calling the
 * fragment's goBack.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class ErrorReloadListener implements View.OnClickListener {
    private final ReservationInquiryFragment fragment;

    ErrorReloadListener(ReservationInquiryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        fragment.goBack();
    }
}
