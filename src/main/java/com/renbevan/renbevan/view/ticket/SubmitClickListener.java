package com.renbevan.renbevan.view.ticket;

import android.view.View;

/**
 * Builds the present screen from what access$600 returns for owner.ticketLists and hands it to
 * pushScreen.
 */
class SubmitClickListener implements View.OnClickListener {
    final TicketHandlingFragment owner;

    /**
     * makes a new instance.
     * 
     * @param owner the owning fragment
     */
    SubmitClickListener(TicketHandlingFragment owner) {
        this.owner = owner;
    }

    /**
     * Opens the present screen for the ticket list.
     */
    @Override
    public void onClick(View v) {
        TicketPresentFragment2 presenter = TicketPresentFragment2.newInstance(
                owner.buildPresentRequest(owner.ticketLists));
        owner.pushScreen(presenter);
    }
}
