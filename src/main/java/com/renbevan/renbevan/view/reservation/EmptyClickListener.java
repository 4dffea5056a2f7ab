/*
 * Supplies the cancel action of the back-press confirm dialog in the inquiry fragment; its click
 * handler does nothing.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    private final ReservationInquiryFragment fragment;

    EmptyClickListener(ReservationInquiryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
