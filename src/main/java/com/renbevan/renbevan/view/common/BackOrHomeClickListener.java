/*
 * Handles the back button that setupHeader installs. Web and reservation inquiry fragments handle
 * the press themselves. A ticket list at the root of the stack opens the ticket main screen.
 * Anything else falls through to the activity's back press.
 */
package com.renbevan.renbevan.view.common;

import android.view.View;

import com.renbevan.renbevan.view.reservation.ReservationInquiryFragment;
import com.renbevan.renbevan.view.reservation.ReservationInquiryFragment2;
import com.renbevan.renbevan.view.ticket.TicketListFragment;
import com.renbevan.renbevan.view.ticket.TicketMainFragment;

class BackOrHomeClickListener implements View.OnClickListener {
    final BaseScreenFragment screen;

    BackOrHomeClickListener(BaseScreenFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        if (screen.getCurrentFragment() instanceof CommonWebFragment
                || screen.getCurrentFragment() instanceof ReservationInquiryFragment
                || screen.getCurrentFragment() instanceof ReservationInquiryFragment2) {
            screen.getCurrentFragment().consumeBackPress();
        } else if (screen.getCurrentFragment() instanceof TicketListFragment) {
            // When the ticket list is the only back stack entry there is nothing behind it, so the
            // ticket main screen is pushed instead of going back.
            if (screen.getFragmentManager().getBackStackEntryCount() == 1) {
                screen.pushScreen(TicketMainFragment.newInstance());
            } else {
                screen.getCurrentFragment().consumeBackPress();
            }
        } else {
            screen.getMainActivity().onBackPressed();
        }
    }
}
