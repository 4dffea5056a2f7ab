/*
 * Closes the ticket detail screen after its error message: outside return mode it clears the
 * fragment stack, and in return mode it goes back.
 */
package com.renbevan.renbevan.view.ticket;

import android.view.View;

class TicketDetailCloseListener implements View.OnClickListener {
    final TicketDetailFragment owner;

    TicketDetailCloseListener(TicketDetailFragment ticketDetailFragment) {
        this.owner = ticketDetailFragment;
    }

    @Override
    public void onClick(View v) {
        if (!this.owner.isReturn) {
            this.owner.getMainActivity().clearFragmentStack();
        } else {
            this.owner.goBack();
        }
    }
}
