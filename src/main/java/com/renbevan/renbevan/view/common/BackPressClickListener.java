/*
 * Handles the back button that setupHeaderWithBackOption installs. Web and reservation inquiry
 * fragments handle the press themselves, and any other fragment goes to the activity's back press.
 */
package com.renbevan.renbevan.view.common;

import android.view.View;

import com.renbevan.renbevan.view.reservation.ReservationInquiryFragment;
import com.renbevan.renbevan.view.reservation.ReservationInquiryFragment2;

class BackPressClickListener implements View.OnClickListener {
    final BaseScreenFragment screen;

    BackPressClickListener(BaseScreenFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // Unlike BackOrHomeClickListener, this listener has no ticket list case, so a ticket list
        // falls to the activity's back press.
        if (screen.getCurrentFragment() instanceof CommonWebFragment
                || screen.getCurrentFragment() instanceof ReservationInquiryFragment
                || screen.getCurrentFragment() instanceof ReservationInquiryFragment2) {
            screen.getCurrentFragment().consumeBackPress();
        } else {
            screen.getMainActivity().onBackPressed();
        }
    }
}
