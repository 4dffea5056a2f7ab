/*
 * Handles the confirm button of the back-press dialog by popping the hosting activity's fragment
 * back stack.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class BackNavigationClickListener implements View.OnClickListener {
    private final ReservationInquiryFragment fragment;

    BackNavigationClickListener(ReservationInquiryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getMainActivity().getSupportFragmentManager().popBackStack();
    }
}
