/*
 * Click handler for the history error message that calls the fragment's goBack. It does not
 * request the history again.
 */
package com.renbevan.renbevan.view.ticket;

import android.view.View;

class TicketRsvHistoryRetryListener implements View.OnClickListener{

    final TicketRsvHistoryFragment fragment;

    TicketRsvHistoryRetryListener(TicketRsvHistoryFragment ticketRsvHistoryFragment) {
        this.fragment = ticketRsvHistoryFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.goBack();
    }
}
