/*
 * Handles the fixed no-result message shown in the tour-train menu when nothing is listed by
 * calling the fragment's goBack.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class NoResultReloadListener implements View.OnClickListener {
    private final ReservationInquiryFragment fragment;

    NoResultReloadListener(ReservationInquiryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        fragment.goBack();
    }
}
